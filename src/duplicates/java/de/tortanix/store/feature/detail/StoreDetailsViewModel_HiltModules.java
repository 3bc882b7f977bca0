/*
 * Registers StoreDetailsViewModel with Dagger in two places. BindsModule puts it into a
 * string-keyed map of ViewModel bindings, and KeyModule adds a string to a set.
 */
package de.tortanix.store.feature.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoreDetailsViewModel_HiltModules {
  private StoreDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.store.feature.detail.StoreDetailsViewModel")
    public abstract ViewModel binds(StoreDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string is identical to the @StringKey on BindsModule.binds, so an edit to one should
      // be matched in the other.
      return "de.tortanix.store.feature.detail.StoreDetailsViewModel";
    }
  }
}
