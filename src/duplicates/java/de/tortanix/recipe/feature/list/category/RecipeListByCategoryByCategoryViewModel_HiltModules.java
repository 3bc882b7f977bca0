/*
 * Registers RecipeListByCategoryByCategoryViewModel with Hilt's view-model lookup through two
 * Dagger modules. BindsModule puts the view model into a map of ViewModel keyed by its fully
 * qualified class name. KeyModule adds that same name to a set of strings, so the two literals
 * must stay identical.
 */
package de.tortanix.recipe.feature.list.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecipeListByCategoryByCategoryViewModel_HiltModules {
  private RecipeListByCategoryByCategoryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is a hand-written literal, so moving or renaming the view model class means changing
     * this string and the one in KeyModule together.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.recipe.feature.list.category.RecipeListByCategoryByCategoryViewModel")
    public abstract ViewModel binds(RecipeListByCategoryByCategoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.recipe.feature.list.category.RecipeListByCategoryByCategoryViewModel";
    }
  }
}
