/*
 * Delivers the UpdatePasswordViewModel key string through the Factory interface. The instance get
 * and the static provide both call KeyModule.provide. create returns a shared instance held in
 * InstanceHolder.
 */
package de.tortanix.user.feature.account.password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdatePasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdatePasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if the provider method returns null, so a null never enters the
    // key set.
    return Preconditions.checkNotNullFromProvides(UpdatePasswordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UpdatePasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdatePasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
