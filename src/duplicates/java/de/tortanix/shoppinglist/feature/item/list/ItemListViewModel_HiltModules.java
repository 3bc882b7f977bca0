/*
 * Registers the item-list view model with Dagger under its fully qualified class name: BindsModule
 * maps that string to the view model in a ViewModel multibinding map, and KeyModule adds the same
 * string to a String set.
 */
package de.tortanix.shoppinglist.feature.item.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules for {@link ItemListViewModel}.
 *
 * <p>Binds ItemListViewModel into the ViewModel map and provides its key.</p>
 */
public final class ItemListViewModel_HiltModules {
  private ItemListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.shoppinglist.feature.item.list.ItemListViewModel")
    public abstract ViewModel binds(ItemListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.shoppinglist.feature.item.list.ItemListViewModel";
    }
  }
}
