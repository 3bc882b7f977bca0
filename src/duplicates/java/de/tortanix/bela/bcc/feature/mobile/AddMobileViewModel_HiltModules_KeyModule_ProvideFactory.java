/*
 * Exposes the AddMobileViewModel key string as a Dagger Factory. get delegates to the static
 * provide, which calls KeyModule.provide and rejects a null result, while create always returns
 * the same shared factory.
 */
package de.tortanix.bela.bcc.feature.mobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddMobileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddMobileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddMobileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on first access, so the single instance is built only when create is first called.
   */
  private static final class InstanceHolder {
    private static final AddMobileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddMobileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
