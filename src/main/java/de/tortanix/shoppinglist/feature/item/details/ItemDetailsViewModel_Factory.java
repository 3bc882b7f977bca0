/*
 * Builds item-details view models for Dagger from five Providers held in fields. get() resolves
 * every provider at call time and passes the results to newInstance, which forwards them to the
 * constructor in the same order. create() is a static alias for the constructor, and newInstance
 * also serves callers that already have the dependencies in hand.
 */
package de.tortanix.shoppinglist.feature.item.details;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase;
import de.tortanix.shoppinglist.domain.usecase.GetItemUseCase;
import de.tortanix.shoppinglist.domain.usecase.UpdateItemUseCase;
import de.tortanix.shoppinglist.feature.ShoppingListEventLogger;

import javax.inject.Provider;

/**
 * Factory for {@link ItemDetailsViewModel}.
 *
 * <p>Creates ItemDetailsViewModel instances with their saved state, use cases and event logger.</p>
 */
public final class ItemDetailsViewModel_Factory implements Factory<ItemDetailsViewModel> {
  /**
   * Read only inside get(), so the factory can be built before any dependency exists.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<UpdateItemUseCase> updateItemProvider;

  private final Provider<AddItemUseCase> addItemProvider;

  private final Provider<GetItemUseCase> getItemProvider;

  private final Provider<ShoppingListEventLogger> eventLoggerProvider;

  public ItemDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<UpdateItemUseCase> updateItemProvider, Provider<AddItemUseCase> addItemProvider,
      Provider<GetItemUseCase> getItemProvider,
      Provider<ShoppingListEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.updateItemProvider = updateItemProvider;
    this.addItemProvider = addItemProvider;
    this.getItemProvider = getItemProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ItemDetailsViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in field order, saved
    // state first and event logger last; each call yields a new view model.
    return newInstance(savedStateProvider.get(), updateItemProvider.get(), addItemProvider.get(), getItemProvider.get(), eventLoggerProvider.get());
  }

  public static ItemDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<UpdateItemUseCase> updateItemProvider,
      Provider<AddItemUseCase> addItemProvider, Provider<GetItemUseCase> getItemProvider,
      Provider<ShoppingListEventLogger> eventLoggerProvider) {
    return new ItemDetailsViewModel_Factory(savedStateProvider, updateItemProvider, addItemProvider, getItemProvider, eventLoggerProvider);
  }

  /**
   * Bypasses the providers entirely, so any caller must supply each of the five dependencies
   * itself.
   */
  public static ItemDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      UpdateItemUseCase updateItemUseCase, AddItemUseCase addItemUseCase,
      GetItemUseCase getItemUseCase, ShoppingListEventLogger eventLogger) {
    return new ItemDetailsViewModel(savedStateHandle, updateItemUseCase, addItemUseCase, getItemUseCase, eventLogger);
  }
}
