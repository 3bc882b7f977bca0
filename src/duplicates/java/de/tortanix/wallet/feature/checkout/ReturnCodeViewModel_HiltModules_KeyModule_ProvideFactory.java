/*
 * Supplies the ReturnCodeViewModel key string as a Dagger Factory; get and the static provide both
 * call KeyModule.provide and reject a null result.
 */
package de.tortanix.wallet.feature.checkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReturnCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReturnCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the one shared instance, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReturnCodeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built the first time create runs, when the JVM initializes this
   * class.
   */
  private static final class InstanceHolder {
    private static final ReturnCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReturnCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
