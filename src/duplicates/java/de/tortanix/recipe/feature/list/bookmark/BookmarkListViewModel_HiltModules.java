/*
 * Registers BookmarkListViewModel with Dagger twice over. BindsModule maps the class's full name
 * to the injected instance as a ViewModel, and KeyModule puts the same full name into a set of
 * keys, keeping map key and set entry identical.
 */
package de.tortanix.recipe.feature.list.bookmark;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookmarkListViewModel_HiltModules {
  private BookmarkListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A ViewModel can only be reached through this map entry by its exact string key.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.recipe.feature.list.bookmark.BookmarkListViewModel")
    public abstract ViewModel binds(BookmarkListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.recipe.feature.list.bookmark.BookmarkListViewModel";
    }
  }
}
