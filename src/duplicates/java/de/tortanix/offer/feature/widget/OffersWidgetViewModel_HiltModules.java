/*
 * Registers the widget view model with Hilt in two halves: BindsModule maps its class name to the
 * injected instance, and KeyModule contributes that identical name to a string set.
 */
package de.tortanix.offer.feature.widget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OffersWidgetViewModel_HiltModules {
  private OffersWidgetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(value = "de.tortanix.offer.feature.widget.OffersWidgetViewModel")
    public abstract ViewModel binds(OffersWidgetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule character for character, including after a package
      // move.
      return "de.tortanix.offer.feature.widget.OffersWidgetViewModel";
    }
  }
}
