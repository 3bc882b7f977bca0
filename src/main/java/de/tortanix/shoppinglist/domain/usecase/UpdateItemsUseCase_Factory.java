/*
 * Builds UpdateItemsUseCase from a ShoppingListRepository fetched on each get(), the interface
 * type produced by ShoppingListModule_ProvideShoppingListRepositoryFactory.
 */
package de.tortanix.shoppinglist.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository;

import javax.inject.Provider;

public final class UpdateItemsUseCase_Factory implements Factory<UpdateItemsUseCase> {
  private final Provider<ShoppingListRepository> repositoryProvider;

  public UpdateItemsUseCase_Factory(Provider<ShoppingListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateItemsUseCase get() {
    // Each call asks the provider again, so whether use cases share a repository depends on that
    // Provider.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateItemsUseCase_Factory create(
      Provider<ShoppingListRepository> repositoryProvider) {
    return new UpdateItemsUseCase_Factory(repositoryProvider);
  }

  public static UpdateItemsUseCase newInstance(ShoppingListRepository repository) {
    // Bypasses the provider for callers that already hold a repository.
    return new UpdateItemsUseCase(repository);
  }
}
