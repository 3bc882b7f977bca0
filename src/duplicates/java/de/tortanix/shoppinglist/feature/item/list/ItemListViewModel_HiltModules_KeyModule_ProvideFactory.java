/*
 * Supplies the item-list key string to Dagger; get() and the static provide() both return
 * KeyModule.provide() after a null check.
 */
package de.tortanix.shoppinglist.feature.item.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ItemListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ItemListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * In this holder idiom, INSTANCE is created once, on the first create() call, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ItemListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
