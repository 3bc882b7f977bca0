/*
 * Supplies the class-name string from SortingOrderViewModel_HiltModules.KeyModule as a Dagger
 * Factory, with create() returning one shared instance that InstanceHolder builds lazily.
 */
package de.tortanix.preferences.feature.sorting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SortingOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SortingOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so get() never hands
    // out null.
    return Preconditions.checkNotNullFromProvides(SortingOrderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class is initialised on first access, so the singleton is built lazily
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final SortingOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SortingOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
