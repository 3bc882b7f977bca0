/*
 * Gives Dagger the ConfirmEmailViewModel key string through one shared factory object.
 */
package de.tortanix.user.feature.account.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide would raise NullPointerException here; the constant string rules that
    // out.
    return Preconditions.checkNotNullFromProvides(ConfirmEmailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder creates the instance only on first use of create, and class initialization
   * guarantees it is built exactly once.
   */
  private static final class InstanceHolder {
    private static final ConfirmEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
