/*
 * Provides the AddSepaViewModel key string as a Factory. Both get and the static provide pass
 * KeyModule.provide through checkNotNullFromProvides, which throws on null.
 */
package de.tortanix.wallet.feature.paymentmethod.form;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddSepaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddSepaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddSepaViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, on the first create call that triggers this class's initialization.
   */
  private static final class InstanceHolder {
    private static final AddSepaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddSepaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
