/*
 * Registers LoyaltySliderWidgetViewModel with Dagger multibindings. KeyModule adds the view
 * model's fully qualified class name to a set of strings, and BindsModule puts the view model into
 * a map of ViewModel under that same string key. Both literals must stay identical, or the set
 * entry and the map entry no longer match.
 */
package de.tortanix.slider.feature.widget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoyaltySliderWidgetViewModel_HiltModules {
  private LoyaltySliderWidgetViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.slider.feature.widget.LoyaltySliderWidgetViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.slider.feature.widget.LoyaltySliderWidgetViewModel")
    public abstract ViewModel binds(LoyaltySliderWidgetViewModel vm);
  }
}
