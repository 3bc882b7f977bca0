/*
 * Builds AddItemUseCase from a ShoppingListRepository fetched on each get(), the interface type
 * that ShoppingListModule_ProvideShoppingListRepositoryFactory returns.
 */
package de.tortanix.shoppinglist.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository;

import javax.inject.Provider;

public final class AddItemUseCase_Factory implements Factory<AddItemUseCase> {
  /**
   * Despite its name, this supplies a ShoppingListRepository, not a ShoppingListItemsRepository.
   */
  private final Provider<ShoppingListRepository> itemsRepositoryProvider;

  public AddItemUseCase_Factory(Provider<ShoppingListRepository> itemsRepositoryProvider) {
    this.itemsRepositoryProvider = itemsRepositoryProvider;
  }

  @Override
  public AddItemUseCase get() {
    // The repository is resolved per call, so the factory can be created before it exists.
    return newInstance(itemsRepositoryProvider.get());
  }

  public static AddItemUseCase_Factory create(
      Provider<ShoppingListRepository> itemsRepositoryProvider) {
    return new AddItemUseCase_Factory(itemsRepositoryProvider);
  }

  public static AddItemUseCase newInstance(ShoppingListRepository itemsRepository) {
    return new AddItemUseCase(itemsRepository);
  }
}
