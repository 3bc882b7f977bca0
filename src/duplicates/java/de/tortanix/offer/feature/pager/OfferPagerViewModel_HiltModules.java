/*
 * Registers the pager view model with Hilt in two halves: BindsModule maps its class name to the
 * injected instance, and KeyModule adds that same name to a string set.
 */
package de.tortanix.offer.feature.pager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OfferPagerViewModel_HiltModules {
  private OfferPagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(value = "de.tortanix.offer.feature.pager.OfferPagerViewModel")
    public abstract ViewModel binds(OfferPagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the StringKey in BindsModule; the two must change together on any rename.
      return "de.tortanix.offer.feature.pager.OfferPagerViewModel";
    }
  }
}
