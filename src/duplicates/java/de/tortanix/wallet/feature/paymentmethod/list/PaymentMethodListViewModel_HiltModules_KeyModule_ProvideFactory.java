/*
 * Supplies the payment method list key string as a Dagger Factory, delegating to KeyModule.provide
 * and sharing one stateless instance.
 */
package de.tortanix.wallet.feature.paymentmethod.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, instead of passing
    // null on to the set.
    return Preconditions.checkNotNullFromProvides(PaymentMethodListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
