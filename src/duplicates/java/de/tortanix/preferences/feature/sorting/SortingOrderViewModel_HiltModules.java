/*
 * Registers SortingOrderViewModel with Hilt through two Dagger modules: BindsModule puts the view
 * model into a map of ViewModel bindings under its fully qualified class name, and KeyModule adds
 * that same name to a set of strings.
 */
package de.tortanix.preferences.feature.sorting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SortingOrderViewModel_HiltModules {
  private SortingOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.preferences.feature.sorting.SortingOrderViewModel")
    public abstract ViewModel binds(SortingOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the same string as the StringKey on binds above, so the set entry and the map key
      // name the same view model.
      return "de.tortanix.preferences.feature.sorting.SortingOrderViewModel";
    }
  }
}
