/*
 * Registers the receipt details view model with Dagger: BindsModule binds it into a ViewModel map
 * under its class-name string, and KeyModule contributes that same string to a string set.
 */
package de.tortanix.wallet.feature.receipt.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReceiptDetailsViewModel_HiltModules {
  private ReceiptDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.wallet.feature.receipt.details.ReceiptDetailsViewModel")
    public abstract ViewModel binds(ReceiptDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.wallet.feature.receipt.details.ReceiptDetailsViewModel";
    }
  }
}
