/*
 * Registers MainViewModel for Hilt view model lookup: BindsModule maps the class name to a
 * ViewModel binding, and KeyModule adds that same name to a set of keys.
 */
package de.tortanix.bela.main.feature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.bela.main.feature.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the same literal as the StringKey in BindsModule, so change both together.
      return "de.tortanix.bela.main.feature.MainViewModel";
    }
  }
}
