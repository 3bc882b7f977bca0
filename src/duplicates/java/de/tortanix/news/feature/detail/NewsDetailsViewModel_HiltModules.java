/*
 * Registers NewsDetailsViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model into a string-keyed map of ViewModel, and KeyModule adds the same key string to a set of
 * strings.
 */
package de.tortanix.news.feature.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A collection of the Hilt modules for the current target.
 */
public final class NewsDetailsViewModel_HiltModules {
  private NewsDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key equals the string KeyModule.provide returns, so the map entry and the set entry
     * name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.news.feature.detail.NewsDetailsViewModel")
    public abstract ViewModel binds(NewsDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.news.feature.detail.NewsDetailsViewModel";
    }
  }
}
