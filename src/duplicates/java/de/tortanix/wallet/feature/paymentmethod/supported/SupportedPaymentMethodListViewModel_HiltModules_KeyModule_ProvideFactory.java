/*
 * Exposes the supported payment method list key as a Dagger Factory: get and the static provide
 * both route through KeyModule.provide, and create hands out one shared instance.
 */
package de.tortanix.wallet.feature.paymentmethod.supported;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupportedPaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SupportedPaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SupportedPaymentMethodListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder class is loaded, and so builds this instance, only when create first reads
     * it.
     */
    private static final SupportedPaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportedPaymentMethodListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
