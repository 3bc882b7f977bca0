/*
 * Hands the details view model's key string to Dagger as a stateless Factory<String>, and get
 * calls the static provide.
 */
package de.tortanix.wallet.feature.paymentmethod.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentMethodDetailsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, which its constant return rules out.
    return Preconditions.checkNotNullFromProvides(PaymentMethodDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * create always returns this one instance, built on first use.
   */
  private static final class InstanceHolder {
    private static final PaymentMethodDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentMethodDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
