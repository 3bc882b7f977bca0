/*
 * Registers SettingsViewModel with Dagger: BindsModule puts it into a ViewModel map keyed by its
 * fully qualified class name, and KeyModule contributes that same name to a string set.
 */
package de.tortanix.preferences.feature.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.preferences.feature.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This matches the @StringKey in BindsModule character for character.
      return "de.tortanix.preferences.feature.settings.SettingsViewModel";
    }
  }
}
