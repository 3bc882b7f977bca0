/*
 * Supplies ListLocalDataSource to Dagger from a provider of ShoppingListDao. create and the
 * constructor only keep the provider. get resolves it and passes the DAO to newInstance, which
 * constructs the data source directly.
 */
package de.tortanix.shoppinglist.data.datasource;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.data.db.dao.ShoppingListDao;

import javax.inject.Provider;

public final class ListLocalDataSource_Factory implements Factory<ListLocalDataSource> {
  private final Provider<ShoppingListDao> shoppingListDaoProvider;

  public ListLocalDataSource_Factory(Provider<ShoppingListDao> shoppingListDaoProvider) {
    this.shoppingListDaoProvider = shoppingListDaoProvider;
  }

  /**
   * Each call asks the provider for a DAO and returns a fresh ListLocalDataSource; sharing of the
   * DAO depends on the provider's scoping.
   */
  @Override
  public ListLocalDataSource get() {
    return newInstance(shoppingListDaoProvider.get());
  }

  public static ListLocalDataSource_Factory create(
      Provider<ShoppingListDao> shoppingListDaoProvider) {
    return new ListLocalDataSource_Factory(shoppingListDaoProvider);
  }

  public static ListLocalDataSource newInstance(ShoppingListDao shoppingListDao) {
    return new ListLocalDataSource(shoppingListDao);
  }
}
