/*
 * Hands the checkout list view model's key string to Dagger as a stateless Factory<String>, whose
 * get simply calls the static provide.
 */
package de.tortanix.wallet.feature.paymentmethod.checkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutPaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CheckoutPaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, but here it returns a constant.
    return Preconditions.checkNotNullFromProvides(CheckoutPaymentMethodListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class delays building the single shared instance until create first runs.
   */
  private static final class InstanceHolder {
    private static final CheckoutPaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckoutPaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
