/*
 * Builds AddItemsUseCase from a ShoppingListRepository fetched on each get(), the interface type
 * that ShoppingListModule_ProvideShoppingListRepositoryFactory returns.
 */
package de.tortanix.shoppinglist.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository;

import javax.inject.Provider;

public final class AddItemsUseCase_Factory implements Factory<AddItemsUseCase> {
  /**
   * Despite its name, this holds a ShoppingListRepository provider, not one for
   * ShoppingListItemsRepository.
   */
  private final Provider<ShoppingListRepository> itemsRepositoryProvider;

  public AddItemsUseCase_Factory(Provider<ShoppingListRepository> itemsRepositoryProvider) {
    this.itemsRepositoryProvider = itemsRepositoryProvider;
  }

  @Override
  public AddItemsUseCase get() {
    // The repository is looked up at call time rather than at construction.
    return newInstance(itemsRepositoryProvider.get());
  }

  public static AddItemsUseCase_Factory create(
      Provider<ShoppingListRepository> itemsRepositoryProvider) {
    return new AddItemsUseCase_Factory(itemsRepositoryProvider);
  }

  public static AddItemsUseCase newInstance(ShoppingListRepository itemsRepository) {
    return new AddItemsUseCase(itemsRepository);
  }
}
