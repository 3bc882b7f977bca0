/*
 * Registers ReceiptListViewModel with Dagger multibindings under its fully qualified class name.
 * BindsModule puts the injected instance into a string-keyed ViewModel map, and KeyModule adds the
 * same string to a set, so both literals must stay identical.
 */
package de.tortanix.wallet.feature.receipt.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReceiptListViewModel_HiltModules {
  private ReceiptListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.wallet.feature.receipt.list.ReceiptListViewModel")
    public abstract ViewModel binds(ReceiptListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.wallet.feature.receipt.list.ReceiptListViewModel";
    }
  }
}
