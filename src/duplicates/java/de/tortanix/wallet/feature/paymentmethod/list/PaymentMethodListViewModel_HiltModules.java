/*
 * Registers the payment method list view model with Dagger: BindsModule puts it in a string-keyed
 * ViewModel map, and KeyModule adds the same key string to a string set.
 */
package de.tortanix.wallet.feature.paymentmethod.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentMethodListViewModel_HiltModules {
  private PaymentMethodListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodListViewModel")
    public abstract ViewModel binds(PaymentMethodListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodListViewModel";
    }
  }
}
