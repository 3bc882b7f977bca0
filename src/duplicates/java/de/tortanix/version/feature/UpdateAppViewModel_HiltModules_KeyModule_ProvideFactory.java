/*
 * Dagger factory for the key string that KeyModule contributes to the set. It needs no
 * dependencies, so create returns one shared instance, and provide checks the value for null.
 */
package de.tortanix.version.feature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UpdateAppViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This nested holder class creates the single factory on first use of create, and JVM class
   * initialization makes that creation thread safe.
   */
  private static final class InstanceHolder {
    private static final UpdateAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
