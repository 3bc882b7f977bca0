/*
 * Registers the checkout payment method list view model with Hilt in two halves: BindsModule puts
 * the injected instance into a ViewModel map under a class-name string, and KeyModule adds the
 * identical string to a set of keys.
 */
package de.tortanix.wallet.feature.paymentmethod.checkout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CheckoutPaymentMethodListViewModel_HiltModules {
  private CheckoutPaymentMethodListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed, because the injected view model itself becomes the map value.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.wallet.feature.paymentmethod.checkout.CheckoutPaymentMethodListViewModel")
    public abstract ViewModel binds(CheckoutPaymentMethodListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.wallet.feature.paymentmethod.checkout.CheckoutPaymentMethodListViewModel";
    }
  }
}
