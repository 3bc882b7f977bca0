/*
 * Registers TransactionListViewModel with Dagger twice: BindsModule places it in a ViewModel map
 * under its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package de.tortanix.wallet.feature.transaction.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransactionListViewModel_HiltModules {
  private TransactionListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key here and the literal returned by KeyModule.provide are identical, so the set
     * entry names exactly this map entry; changing one without the other breaks that match.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.wallet.feature.transaction.list.TransactionListViewModel")
    public abstract ViewModel binds(TransactionListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.wallet.feature.transaction.list.TransactionListViewModel";
    }
  }
}
