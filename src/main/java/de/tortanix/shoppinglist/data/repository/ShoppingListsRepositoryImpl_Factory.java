/*
 * Builds ShoppingListsRepositoryImpl from a ListLocalDataSource, the same data source type
 * DefaultShoppingListRepositoryImpl_Factory uses. The data source is requested anew on every
 * get().
 */
package de.tortanix.shoppinglist.data.repository;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.data.datasource.ListLocalDataSource;

import javax.inject.Provider;

public final class ShoppingListsRepositoryImpl_Factory implements Factory<ShoppingListsRepositoryImpl> {
  private final Provider<ListLocalDataSource> localDataSourceProvider;

  public ShoppingListsRepositoryImpl_Factory(
      Provider<ListLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ShoppingListsRepositoryImpl get() {
    // The dependency is fetched lazily at this point, so creating the factory never touches the
    // data source.
    return newInstance(localDataSourceProvider.get());
  }

  public static ShoppingListsRepositoryImpl_Factory create(
      Provider<ListLocalDataSource> localDataSourceProvider) {
    return new ShoppingListsRepositoryImpl_Factory(localDataSourceProvider);
  }

  public static ShoppingListsRepositoryImpl newInstance(ListLocalDataSource localDataSource) {
    // Direct construction path for callers that already hold a data source.
    return new ShoppingListsRepositoryImpl(localDataSource);
  }
}
