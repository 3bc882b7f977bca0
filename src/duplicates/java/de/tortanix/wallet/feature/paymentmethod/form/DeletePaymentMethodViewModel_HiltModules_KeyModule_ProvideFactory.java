/*
 * Wraps the DeletePaymentMethodViewModel key string in a Factory. get delegates to the static
 * provide, which calls KeyModule.provide and rejects null through checkNotNullFromProvides.
 */
package de.tortanix.wallet.feature.paymentmethod.form;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeletePaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeletePaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeletePaymentMethodViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is constructed lazily, once, when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final DeletePaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeletePaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
