/*
 * Wraps KeyModule.provide from StoreListViewModel_HiltModules as a Dagger Factory of String, with
 * one lazily created shared factory returned by create.
 */
package de.tortanix.store.feature.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StoreListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from KeyModule.provide makes this throw instead of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(StoreListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded only when create first runs, so INSTANCE is built once, on demand, under the JVM's
   * class-initialization lock.
   */
  private static final class InstanceHolder {
    private static final StoreListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
