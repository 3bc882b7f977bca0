/*
 * Registers BonialViewModel with Dagger in two matching parts. One module binds the view model
 * into a map of ViewModel entries keyed by string. The other adds the same key string to a set of
 * strings.
 */
package de.tortanix.bonial.feature.web;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BonialViewModel_HiltModules {
  private BonialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.bonial.feature.web.BonialViewModel")
    public abstract ViewModel binds(BonialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, including after a rename.
      return "de.tortanix.bonial.feature.web.BonialViewModel";
    }
  }
}
