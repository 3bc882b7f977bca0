/*
 * Registers StoreListViewModel with Dagger. BindsModule maps it as a ViewModel under a string key,
 * and KeyModule contributes a string to a set of keys.
 */
package de.tortanix.store.feature.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoreListViewModel_HiltModules {
  private StoreListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.store.feature.list.StoreListViewModel")
    public abstract ViewModel binds(StoreListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the @StringKey on BindsModule.binds above; a change to either string should
      // be made to both.
      return "de.tortanix.store.feature.list.StoreListViewModel";
    }
  }
}
