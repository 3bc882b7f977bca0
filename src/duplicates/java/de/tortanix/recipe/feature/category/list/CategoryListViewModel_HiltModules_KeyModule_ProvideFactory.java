/*
 * Serves the string from KeyModule.provide to Dagger as a Factory. Both get and the static provide
 * run the value through a null check that throws if the module returns null.
 */
package de.tortanix.recipe.feature.category.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CategoryListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder, and so builds INSTANCE, on first access from create, giving
   * every caller the same factory.
   */
  private static final class InstanceHolder {
    private static final CategoryListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
