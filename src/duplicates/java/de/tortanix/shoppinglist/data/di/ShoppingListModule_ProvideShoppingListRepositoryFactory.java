/*
 * Supplies ShoppingListRepository instances by taking a DefaultShoppingListRepositoryImpl from a
 * Provider and passing it to ShoppingListModule.INSTANCE.provideShoppingListRepository. The impl
 * is fetched lazily on each get(), while create and the constructor only keep the provider.
 */
package de.tortanix.shoppinglist.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.shoppinglist.data.repository.DefaultShoppingListRepositoryImpl;
import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository;

import javax.inject.Provider;

public final class ShoppingListModule_ProvideShoppingListRepositoryFactory implements Factory<ShoppingListRepository> {
  /**
   * Queried on every get(); the Provider passed in decides whether repeated calls share one impl.
   */
  private final Provider<DefaultShoppingListRepositoryImpl> repositoryProvider;

  public ShoppingListModule_ProvideShoppingListRepositoryFactory(
      Provider<DefaultShoppingListRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShoppingListRepository get() {
    return provideShoppingListRepository(repositoryProvider.get());
  }

  public static ShoppingListModule_ProvideShoppingListRepositoryFactory create(
      Provider<DefaultShoppingListRepositoryImpl> repositoryProvider) {
    return new ShoppingListModule_ProvideShoppingListRepositoryFactory(repositoryProvider);
  }

  public static ShoppingListRepository provideShoppingListRepository(
      DefaultShoppingListRepositoryImpl repository) {
    // A null result from the module method becomes a NullPointerException here rather than
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(ShoppingListModule.INSTANCE.provideShoppingListRepository(repository));
  }
}
