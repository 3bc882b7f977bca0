/*
 * Exposes KeyModule's key string as a Dagger Factory of String. Both get and the static provide
 * return the module's string and fail through checkNotNullFromProvides if it were null. create
 * always hands back one shared instance, held in a nested class so it is built on first use.
 */
package de.tortanix.recipe.feature.list.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeListByCategoryByCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecipeListByCategoryByCategoryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecipeListByCategoryByCategoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder only when INSTANCE is first read, so the single instance is
   * created lazily and exactly once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final RecipeListByCategoryByCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecipeListByCategoryByCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
