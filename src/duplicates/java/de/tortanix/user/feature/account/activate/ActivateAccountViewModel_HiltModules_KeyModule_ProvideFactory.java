/*
 * Supplies the activate view model's key string to Dagger as a Factory, delegating to
 * KeyModule.provide() and rejecting a null result.
 */
package de.tortanix.user.feature.account.activate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivateAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActivateAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance; the holder class is initialised on first use, and the factory
    // keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(ActivateAccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ActivateAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivateAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
