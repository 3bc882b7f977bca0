/*
 * Turns SetPasswordViewModel_HiltModules.KeyModule.provide into a Factory<String>. Every get goes
 * through the static provide, and create always hands back the single InstanceHolder instance.
 */
package de.tortanix.user.feature.account.password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null result from the provider method before it can reach
    // the set.
    return Preconditions.checkNotNullFromProvides(SetPasswordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
