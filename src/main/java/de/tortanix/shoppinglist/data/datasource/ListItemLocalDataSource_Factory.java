/*
 * Supplies ListItemLocalDataSource to Dagger from a provider of ShoppingListItemDao. The provider
 * is stored at construction, and get resolves it on each call. newInstance then wraps the resolved
 * DAO in a new data source.
 */
package de.tortanix.shoppinglist.data.datasource;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.data.db.dao.ShoppingListItemDao;

import javax.inject.Provider;

public final class ListItemLocalDataSource_Factory implements Factory<ListItemLocalDataSource> {
  private final Provider<ShoppingListItemDao> itemDaoProvider;

  public ListItemLocalDataSource_Factory(Provider<ShoppingListItemDao> itemDaoProvider) {
    this.itemDaoProvider = itemDaoProvider;
  }

  /**
   * Builds a new data source on each call; whether the DAO behind it is shared is decided by the
   * provider, not here.
   */
  @Override
  public ListItemLocalDataSource get() {
    return newInstance(itemDaoProvider.get());
  }

  public static ListItemLocalDataSource_Factory create(
      Provider<ShoppingListItemDao> itemDaoProvider) {
    return new ListItemLocalDataSource_Factory(itemDaoProvider);
  }

  public static ListItemLocalDataSource newInstance(ShoppingListItemDao itemDao) {
    return new ListItemLocalDataSource(itemDao);
  }
}
