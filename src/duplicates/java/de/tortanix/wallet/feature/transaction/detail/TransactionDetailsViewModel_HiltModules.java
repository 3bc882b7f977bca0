/*
 * Registers TransactionDetailsViewModel with Dagger multibindings keyed by its fully qualified
 * class name. BindsModule puts the bound instance into a string-keyed ViewModel map, and KeyModule
 * contributes the same string to a set. Renaming or moving the class means updating both literals
 * together.
 */
package de.tortanix.wallet.feature.transaction.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransactionDetailsViewModel_HiltModules {
  private TransactionDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.wallet.feature.transaction.detail.TransactionDetailsViewModel")
    public abstract ViewModel binds(TransactionDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.wallet.feature.transaction.detail.TransactionDetailsViewModel";
    }
  }
}
