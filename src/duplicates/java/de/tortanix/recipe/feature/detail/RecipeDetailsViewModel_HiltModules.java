/*
 * Registers RecipeDetailsViewModel with Dagger in two ways. BindsModule binds the injected
 * instance into a map of ViewModel keyed by the class's full name, and KeyModule adds that same
 * name to a set of strings, so both entries refer to one class.
 */
package de.tortanix.recipe.feature.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecipeDetailsViewModel_HiltModules {
  private RecipeDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.recipe.feature.detail.RecipeDetailsViewModel")
    public abstract ViewModel binds(RecipeDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.recipe.feature.detail.RecipeDetailsViewModel";
    }
  }
}
