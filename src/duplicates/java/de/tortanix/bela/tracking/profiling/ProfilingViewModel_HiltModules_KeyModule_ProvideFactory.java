/*
 * Supplies ProfilingViewModel's key string through a factory: get and the static provide both call
 * KeyModule.provide and fail if it returns null, and create hands out one shared instance.
 */
package de.tortanix.bela.tracking.profiling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfilingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfilingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfilingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class defers building the single instance until create first runs.
   */
  private static final class InstanceHolder {
    private static final ProfilingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfilingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
