/*
 * Registers NightModeViewModel with Dagger in two places: BindsModule puts it into a ViewModel map
 * under its fully qualified class name, and KeyModule adds that same name to a string set.
 */
package de.tortanix.preferences.feature.nightmode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NightModeViewModel_HiltModules {
  private NightModeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.preferences.feature.nightmode.NightModeViewModel")
    public abstract ViewModel binds(NightModeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the same text as the @StringKey in BindsModule, so the set entry names the key
      // under which the map holds the view model.
      return "de.tortanix.preferences.feature.nightmode.NightModeViewModel";
    }
  }
}
