/*
 * Supplies ShoppingListsRepository instances by taking a ShoppingListsRepositoryImpl from a
 * Provider and passing it to ShoppingListModule.INSTANCE.provideShoppingListsRepository. Nothing
 * is resolved when the factory is built; each get() asks the provider again.
 */
package de.tortanix.shoppinglist.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.shoppinglist.data.repository.ShoppingListsRepositoryImpl;
import de.tortanix.shoppinglist.domain.repository.ShoppingListsRepository;

import javax.inject.Provider;

public final class ShoppingListModule_ProvideShoppingListsRepositoryFactory implements Factory<ShoppingListsRepository> {
  /**
   * Whether successive get() calls see the same impl depends on the scoping of this Provider.
   */
  private final Provider<ShoppingListsRepositoryImpl> repositoryProvider;

  public ShoppingListModule_ProvideShoppingListsRepositoryFactory(
      Provider<ShoppingListsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShoppingListsRepository get() {
    return provideShoppingListsRepository(repositoryProvider.get());
  }

  public static ShoppingListModule_ProvideShoppingListsRepositoryFactory create(
      Provider<ShoppingListsRepositoryImpl> repositoryProvider) {
    return new ShoppingListModule_ProvideShoppingListsRepositoryFactory(repositoryProvider);
  }

  public static ShoppingListsRepository provideShoppingListsRepository(
      ShoppingListsRepositoryImpl repository) {
    // Throws a NullPointerException if the module method returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(ShoppingListModule.INSTANCE.provideShoppingListsRepository(repository));
  }
}
