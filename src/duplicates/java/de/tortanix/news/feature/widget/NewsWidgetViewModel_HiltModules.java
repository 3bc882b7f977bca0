/*
 * Registers NewsWidgetViewModel with Hilt through two Dagger modules. BindsModule binds the view
 * model into a string-keyed map of ViewModel, and KeyModule contributes the identical key string
 * to a set of strings.
 */
package de.tortanix.news.feature.widget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A collection of the Hilt modules for the current target.
 */
public final class NewsWidgetViewModel_HiltModules {
  private NewsWidgetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and the string from KeyModule.provide are the same, so the map and the set
     * agree on which view model they name.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.news.feature.widget.NewsWidgetViewModel")
    public abstract ViewModel binds(NewsWidgetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.news.feature.widget.NewsWidgetViewModel";
    }
  }
}
