/*
 * Registers the item-details view model with Dagger twice: once in a String-keyed ViewModel map
 * and once as a key in a String set, both under the same class-name string.
 */
package de.tortanix.shoppinglist.feature.item.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules for {@link ItemDetailsViewModel}.
 *
 * <p>Binds ItemDetailsViewModel into the ViewModel map and provides its key.</p>
 */
public final class ItemDetailsViewModel_HiltModules {
  private ItemDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string KeyModule returns are the same literal; if one changes without
     * the other, the set and the map no longer agree.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.shoppinglist.feature.item.details.ItemDetailsViewModel")
    public abstract ViewModel binds(ItemDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.shoppinglist.feature.item.details.ItemDetailsViewModel";
    }
  }
}
