/*
 * Builds ToggleItemUseCase from a ShoppingListRepository fetched on each get(), the interface type
 * produced by ShoppingListModule_ProvideShoppingListRepositoryFactory.
 */
package de.tortanix.shoppinglist.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository;

import javax.inject.Provider;

public final class ToggleItemUseCase_Factory implements Factory<ToggleItemUseCase> {
  private final Provider<ShoppingListRepository> repositoryProvider;

  public ToggleItemUseCase_Factory(Provider<ShoppingListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ToggleItemUseCase get() {
    // The repository is resolved here on each call, never in the constructor.
    return newInstance(repositoryProvider.get());
  }

  public static ToggleItemUseCase_Factory create(Provider<ShoppingListRepository> repositoryProvider) {
    return new ToggleItemUseCase_Factory(repositoryProvider);
  }

  public static ToggleItemUseCase newInstance(ShoppingListRepository repository) {
    // Direct construction path for callers that already hold a repository.
    return new ToggleItemUseCase(repository);
  }
}
