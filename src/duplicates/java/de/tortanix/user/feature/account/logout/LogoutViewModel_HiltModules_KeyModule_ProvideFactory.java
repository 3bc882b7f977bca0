/*
 * Supplies the LogoutViewModel key string to Dagger. Both get and the static provide delegate to
 * KeyModule.provide, and checkNotNullFromProvides throws if that method yields null.
 */
package de.tortanix.user.feature.account.logout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LogoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LogoutViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built once, when create first touches this holder class, and then reused on every
   * later call.
   */
  private static final class InstanceHolder {
    private static final LogoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
