/*
 * Builds MoveItemUseCase from a ShoppingListRepository fetched on each get(), the interface type
 * produced by ShoppingListModule_ProvideShoppingListRepositoryFactory.
 */
package de.tortanix.shoppinglist.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository;

import javax.inject.Provider;

public final class MoveItemUseCase_Factory implements Factory<MoveItemUseCase> {
  private final Provider<ShoppingListRepository> repositoryProvider;

  public MoveItemUseCase_Factory(Provider<ShoppingListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MoveItemUseCase get() {
    // The provider is asked on every call; sharing of the repository depends on its scoping.
    return newInstance(repositoryProvider.get());
  }

  public static MoveItemUseCase_Factory create(
      Provider<ShoppingListRepository> repositoryProvider) {
    return new MoveItemUseCase_Factory(repositoryProvider);
  }

  public static MoveItemUseCase newInstance(ShoppingListRepository repository) {
    // Builds the use case directly when a repository is already at hand, with no Provider needed.
    return new MoveItemUseCase(repository);
  }
}
