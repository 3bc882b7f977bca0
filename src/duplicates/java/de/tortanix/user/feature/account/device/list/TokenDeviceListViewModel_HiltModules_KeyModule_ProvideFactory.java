/*
 * Hands the key string from KeyModule to Dagger through a single shared factory instance.
 */
package de.tortanix.user.feature.account.device.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenDeviceListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TokenDeviceListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide returns null; with a constant string it never does.
    return Preconditions.checkNotNullFromProvides(TokenDeviceListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single instance until create first touches it, and JVM
   * class initialization makes that setup happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final TokenDeviceListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TokenDeviceListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
