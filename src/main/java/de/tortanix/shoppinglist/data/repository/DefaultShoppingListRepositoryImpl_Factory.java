/*
 * Builds DefaultShoppingListRepositoryImpl from a ListLocalDataSource plus the
 * ShoppingListsRepository and ShoppingListItemsRepository interfaces, which are the types the
 * ShoppingListModule provide factories return. get() pulls one value from each of the three
 * providers and passes them to newInstance. Because the providers are consulted on every get()
 * rather than in the constructor, each call can resolve fresh dependencies.
 */
package de.tortanix.shoppinglist.data.repository;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.data.datasource.ListLocalDataSource;
import de.tortanix.shoppinglist.domain.repository.ShoppingListItemsRepository;
import de.tortanix.shoppinglist.domain.repository.ShoppingListsRepository;

import javax.inject.Provider;

public final class DefaultShoppingListRepositoryImpl_Factory implements Factory<DefaultShoppingListRepositoryImpl> {
  private final Provider<ListLocalDataSource> localDataSourceProvider;

  /**
   * Typed as the interface, not ShoppingListsRepositoryImpl, so whichever binding feeds this
   * provider decides the concrete list repository.
   */
  private final Provider<ShoppingListsRepository> listsRepositoryProvider;

  /**
   * Likewise typed as the interface; the concrete item repository comes from whatever supplies
   * this provider.
   */
  private final Provider<ShoppingListItemsRepository> itemsRepositoryProvider;

  public DefaultShoppingListRepositoryImpl_Factory(
      Provider<ListLocalDataSource> localDataSourceProvider,
      Provider<ShoppingListsRepository> listsRepositoryProvider,
      Provider<ShoppingListItemsRepository> itemsRepositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.listsRepositoryProvider = listsRepositoryProvider;
    this.itemsRepositoryProvider = itemsRepositoryProvider;
  }

  @Override
  public DefaultShoppingListRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the data source is fetched first; if any
    // provider throws, no repository is constructed.
    return newInstance(localDataSourceProvider.get(), listsRepositoryProvider.get(), itemsRepositoryProvider.get());
  }

  public static DefaultShoppingListRepositoryImpl_Factory create(
      Provider<ListLocalDataSource> localDataSourceProvider,
      Provider<ShoppingListsRepository> listsRepositoryProvider,
      Provider<ShoppingListItemsRepository> itemsRepositoryProvider) {
    return new DefaultShoppingListRepositoryImpl_Factory(localDataSourceProvider, listsRepositoryProvider, itemsRepositoryProvider);
  }

  public static DefaultShoppingListRepositoryImpl newInstance(
      ListLocalDataSource localDataSource, ShoppingListsRepository listsRepository,
      ShoppingListItemsRepository itemsRepository) {
    // Usable without providers when all three dependencies already exist.
    return new DefaultShoppingListRepositoryImpl(localDataSource, listsRepository, itemsRepository);
  }
}
