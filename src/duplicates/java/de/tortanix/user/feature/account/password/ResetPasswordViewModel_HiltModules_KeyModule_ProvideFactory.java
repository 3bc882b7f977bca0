/*
 * Wraps the key string from ResetPasswordViewModel_HiltModules.KeyModule as a Dagger Factory. Both
 * get and the static provide delegate to KeyModule.provide, and create returns one shared instance
 * held in InstanceHolder.
 */
package de.tortanix.user.feature.account.password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning if KeyModule.provide yields null, so the set of keys never holds
    // a null entry.
    return Preconditions.checkNotNullFromProvides(ResetPasswordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
