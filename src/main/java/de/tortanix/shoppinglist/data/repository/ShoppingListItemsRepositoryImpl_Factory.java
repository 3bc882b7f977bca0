/*
 * Builds ShoppingListItemsRepositoryImpl from a ListItemLocalDataSource fetched on each get(). Its
 * result type is the one ShoppingListModule_ProvideShoppingListItemsRepositoryFactory takes a
 * Provider of, before exposing it as ShoppingListItemsRepository.
 */
package de.tortanix.shoppinglist.data.repository;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.data.datasource.ListItemLocalDataSource;

import javax.inject.Provider;

public final class ShoppingListItemsRepositoryImpl_Factory implements Factory<ShoppingListItemsRepositoryImpl> {
  private final Provider<ListItemLocalDataSource> localDataSourceProvider;

  public ShoppingListItemsRepositoryImpl_Factory(
      Provider<ListItemLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ShoppingListItemsRepositoryImpl get() {
    // The data source is resolved here at call time, not when the factory is created.
    return newInstance(localDataSourceProvider.get());
  }

  public static ShoppingListItemsRepositoryImpl_Factory create(
      Provider<ListItemLocalDataSource> localDataSourceProvider) {
    return new ShoppingListItemsRepositoryImpl_Factory(localDataSourceProvider);
  }

  public static ShoppingListItemsRepositoryImpl newInstance(
      ListItemLocalDataSource localDataSource) {
    // Lets callers build the impl directly from an existing data source without a Provider.
    return new ShoppingListItemsRepositoryImpl(localDataSource);
  }
}
