/*
 * Registers RecipeWidgetViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule maps the view model under its fully qualified class name. KeyModule contributes that
 * same name to a string set, so both literals must match exactly.
 */
package de.tortanix.recipe.feature.widget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecipeWidgetViewModel_HiltModules {
  private RecipeWidgetViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is a literal rather than a class reference, so a move or rename of
     * RecipeWidgetViewModel needs this string updated as well.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.recipe.feature.widget.RecipeWidgetViewModel")
    public abstract ViewModel binds(RecipeWidgetViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.recipe.feature.widget.RecipeWidgetViewModel";
    }
  }
}
