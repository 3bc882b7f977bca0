/*
 * Registers CategoryListViewModel with Hilt through two Dagger modules. KeyModule adds the view
 * model's fully qualified class name to a set of strings. BindsModule puts the view model into a
 * ViewModel map under that same name, so the two strings must stay identical.
 */
package de.tortanix.recipe.feature.category.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryListViewModel_HiltModules {
  private CategoryListViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.recipe.feature.category.list.CategoryListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("de.tortanix.recipe.feature.category.list.CategoryListViewModel")
    public abstract ViewModel binds(CategoryListViewModel vm);
  }
}
