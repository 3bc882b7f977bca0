/*
 * Supplies the item-details key string to Dagger: get() defers to the static provide(), which
 * calls KeyModule.provide() and rejects a null result, and create() returns one shared, stateless
 * instance.
 */
package de.tortanix.shoppinglist.feature.item.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ItemDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; the literal returned here
    // is never null.
    return Preconditions.checkNotNullFromProvides(ItemDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ItemDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
