/*
 * Wraps the VerifyMobileViewModel key string in a Dagger Factory. get and the static provide both
 * call KeyModule.provide and apply a not-null check, and create hands out one shared instance
 * instead of allocating.
 */
package de.tortanix.bela.bcc.feature.mobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyMobileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VerifyMobileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VerifyMobileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class keeps the single instance unbuilt until create first reaches for it.
   */
  private static final class InstanceHolder {
    private static final VerifyMobileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyMobileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
