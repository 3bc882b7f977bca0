/*
 * Registers the supported payment method list view model with Dagger: BindsModule adds it to a
 * string-keyed ViewModel map, and KeyModule contributes the identical key string to a string set.
 */
package de.tortanix.wallet.feature.paymentmethod.supported;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SupportedPaymentMethodListViewModel_HiltModules {
  private SupportedPaymentMethodListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListViewModel")
    public abstract ViewModel binds(SupportedPaymentMethodListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListViewModel";
    }
  }
}
