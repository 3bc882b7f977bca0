/*
 * Registers the payment method details view model with Hilt in two halves: BindsModule maps the
 * injected instance under a class-name string, and KeyModule adds the identical string to a set of
 * keys.
 */
package de.tortanix.wallet.feature.paymentmethod.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentMethodDetailsViewModel_HiltModules {
  private PaymentMethodDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The injected view model itself becomes the map value, so nothing is built here.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.wallet.feature.paymentmethod.detail.PaymentMethodDetailsViewModel")
    public abstract ViewModel binds(PaymentMethodDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.wallet.feature.paymentmethod.detail.PaymentMethodDetailsViewModel";
    }
  }
}
