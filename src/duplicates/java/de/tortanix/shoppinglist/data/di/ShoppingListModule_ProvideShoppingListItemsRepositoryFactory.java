/*
 * Supplies ShoppingListItemsRepository instances by taking a ShoppingListItemsRepositoryImpl from
 * a Provider and passing it to ShoppingListModule.INSTANCE.provideShoppingListItemsRepository. The
 * constructor and create only store the provider, so no impl is built until get() is first called.
 */
package de.tortanix.shoppinglist.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.shoppinglist.data.repository.ShoppingListItemsRepositoryImpl;
import de.tortanix.shoppinglist.domain.repository.ShoppingListItemsRepository;

import javax.inject.Provider;

public final class ShoppingListModule_ProvideShoppingListItemsRepositoryFactory implements Factory<ShoppingListItemsRepository> {
  /**
   * This provider is asked again on every get(); whether that returns a new or a shared impl
   * depends on the Provider passed in.
   */
  private final Provider<ShoppingListItemsRepositoryImpl> repositoryProvider;

  public ShoppingListModule_ProvideShoppingListItemsRepositoryFactory(
      Provider<ShoppingListItemsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShoppingListItemsRepository get() {
    return provideShoppingListItemsRepository(repositoryProvider.get());
  }

  public static ShoppingListModule_ProvideShoppingListItemsRepositoryFactory create(
      Provider<ShoppingListItemsRepositoryImpl> repositoryProvider) {
    return new ShoppingListModule_ProvideShoppingListItemsRepositoryFactory(repositoryProvider);
  }

  public static ShoppingListItemsRepository provideShoppingListItemsRepository(
      ShoppingListItemsRepositoryImpl repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() hands out only non-null repositories.
    return Preconditions.checkNotNullFromProvides(ShoppingListModule.INSTANCE.provideShoppingListItemsRepository(repository));
  }
}
