/*
 * Provides the UpdateMobileViewModel key string to Dagger. get and the static provide each forward
 * to KeyModule.provide, with checkNotNullFromProvides throwing if null comes back.
 */
package de.tortanix.user.feature.account.mobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateMobileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateMobileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UpdateMobileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised only when create first uses it, so one factory instance is
   * shared by every caller.
   */
  private static final class InstanceHolder {
    private static final UpdateMobileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateMobileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
