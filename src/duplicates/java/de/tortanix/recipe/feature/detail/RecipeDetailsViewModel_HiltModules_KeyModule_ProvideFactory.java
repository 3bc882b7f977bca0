/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. Both get() and the static provide()
 * return the detail view model's key after a non-null check, and create() always returns one
 * shared instance.
 */
package de.tortanix.recipe.feature.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecipeDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecipeDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes INSTANCE only when InstanceHolder is first touched. That happens in
   * create(), so the singleton is built lazily and thread-safely without locks.
   */
  private static final class InstanceHolder {
    private static final RecipeDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecipeDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
