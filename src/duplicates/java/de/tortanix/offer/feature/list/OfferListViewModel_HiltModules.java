/*
 * Registers the list view model with Hilt in two halves: BindsModule maps its class name to the
 * injected instance, and KeyModule adds the same name to a string set.
 */
package de.tortanix.offer.feature.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OfferListViewModel_HiltModules {
  private OfferListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(value = "de.tortanix.offer.feature.list.OfferListViewModel")
    public abstract ViewModel binds(OfferListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly, also after a rename or package move.
      return "de.tortanix.offer.feature.list.OfferListViewModel";
    }
  }
}
