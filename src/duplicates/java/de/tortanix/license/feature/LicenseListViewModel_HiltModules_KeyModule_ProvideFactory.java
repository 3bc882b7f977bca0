/*
 * Offers the LicenseListViewModel key string through a stateless Factory whose get() and static
 * provide() return the same non-null-checked value from KeyModule.
 */
package de.tortanix.license.feature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenseListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LicenseListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LicenseListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first touched, which happens on the first create() call.
     */
    private static final LicenseListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LicenseListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
