/*
 * Builds item-list view models for Dagger from eight Providers, one for each use case plus the
 * event logger. The constructor and the static create() only store providers; nothing is resolved
 * until get(), which fetches one value from each provider and hands them to newInstance in
 * constructor order. newInstance is the only place that calls the view model's constructor, so a
 * change to that constructor's parameters has to be mirrored in the fields, both factory
 * signatures, get() and newInstance.
 */
package de.tortanix.shoppinglist.feature.item.list;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase;
import de.tortanix.shoppinglist.domain.usecase.AddItemsUseCase;
import de.tortanix.shoppinglist.domain.usecase.DeleteItemUseCase;
import de.tortanix.shoppinglist.domain.usecase.MoveItemUseCase;
import de.tortanix.shoppinglist.domain.usecase.SearchItemsUseCase;
import de.tortanix.shoppinglist.domain.usecase.ToggleItemUseCase;
import de.tortanix.shoppinglist.domain.usecase.UpdateItemsUseCase;
import de.tortanix.shoppinglist.feature.ShoppingListEventLogger;

import javax.inject.Provider;

/**
 * Factory for {@link ItemListViewModel}.
 *
 * <p>Creates ItemListViewModel instances with their use cases and event logger.</p>
 */
public final class ItemListViewModel_Factory implements Factory<ItemListViewModel> {
  /**
   * Named getItemsProvider but typed for SearchItemsUseCase; it fills the first constructor
   * parameter.
   */
  private final Provider<SearchItemsUseCase> getItemsProvider;

  private final Provider<UpdateItemsUseCase> updateProvider;

  private final Provider<ToggleItemUseCase> toggleProvider;

  /**
   * AddItemUseCase and AddItemsUseCase are separate types, each with its own provider, and they
   * fill the fourth and fifth constructor parameters.
   */
  private final Provider<AddItemUseCase> addItemProvider;

  private final Provider<AddItemsUseCase> addItemsProvider;

  private final Provider<MoveItemUseCase> moveProvider;

  private final Provider<DeleteItemUseCase> deleteProvider;

  private final Provider<ShoppingListEventLogger> eventLoggerProvider;

  public ItemListViewModel_Factory(Provider<SearchItemsUseCase> getItemsProvider,
      Provider<UpdateItemsUseCase> updateProvider, Provider<ToggleItemUseCase> toggleProvider,
      Provider<AddItemUseCase> addItemProvider, Provider<AddItemsUseCase> addItemsProvider,
      Provider<MoveItemUseCase> moveProvider, Provider<DeleteItemUseCase> deleteProvider,
      Provider<ShoppingListEventLogger> eventLoggerProvider) {
    this.getItemsProvider = getItemsProvider;
    this.updateProvider = updateProvider;
    this.toggleProvider = toggleProvider;
    this.addItemProvider = addItemProvider;
    this.addItemsProvider = addItemsProvider;
    this.moveProvider = moveProvider;
    this.deleteProvider = deleteProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ItemListViewModel get() {
    // Providers are called left to right in field order, search use case first and event logger
    // last; every call builds a fresh view model.
    return newInstance(getItemsProvider.get(), updateProvider.get(), toggleProvider.get(), addItemProvider.get(), addItemsProvider.get(), moveProvider.get(), deleteProvider.get(), eventLoggerProvider.get());
  }

  public static ItemListViewModel_Factory create(
      Provider<SearchItemsUseCase> getItemsProvider,
      Provider<UpdateItemsUseCase> updateProvider, Provider<ToggleItemUseCase> toggleProvider,
      Provider<AddItemUseCase> addItemProvider, Provider<AddItemsUseCase> addItemsProvider,
      Provider<MoveItemUseCase> moveProvider, Provider<DeleteItemUseCase> deleteProvider,
      Provider<ShoppingListEventLogger> eventLoggerProvider) {
    return new ItemListViewModel_Factory(getItemsProvider, updateProvider, toggleProvider, addItemProvider, addItemsProvider, moveProvider, deleteProvider, eventLoggerProvider);
  }

  /**
   * Callers that already hold the eight dependencies can use this directly; it runs no checks, so
   * whatever is passed, including null, goes straight to the constructor.
   */
  public static ItemListViewModel newInstance(SearchItemsUseCase getItemsUseCase,
      UpdateItemsUseCase updateItemsUseCase, ToggleItemUseCase toggleItemUseCase,
      AddItemUseCase addItemUseCase, AddItemsUseCase addItemsUseCase, MoveItemUseCase moveUseCase,
      DeleteItemUseCase deleteItemUseCase, ShoppingListEventLogger eventLogger) {
    return new ItemListViewModel(getItemsUseCase, updateItemsUseCase, toggleItemUseCase, addItemUseCase, addItemsUseCase, moveUseCase, deleteItemUseCase, eventLogger);
  }
}
