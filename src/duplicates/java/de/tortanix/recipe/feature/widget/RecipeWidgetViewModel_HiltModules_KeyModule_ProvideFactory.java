/*
 * Wraps the widget view model's KeyModule string in a Dagger Factory of String. get delegates to
 * the static provide, which fails if the module returns null. create returns one shared instance
 * that the nested holder class builds lazily on first access.
 */
package de.tortanix.recipe.feature.widget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecipeWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecipeWidgetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RecipeWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecipeWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
