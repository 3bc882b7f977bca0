/*
 * Builds an OfferPagerViewModel from four dependencies: a SavedStateHandle, the offers use case, a
 * shopping list AddItemUseCase and the event logger. get() resolves each provider in field order
 * and passes the results to newInstance(), which calls the constructor; create() only stores the
 * providers.
 */
package de.tortanix.offer.feature.pager;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.offer.domain.usecase.GetOffersUseCase;
import de.tortanix.offer.feature.OfferEventLogger;
import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase;

import javax.inject.Provider;

public final class OfferPagerViewModel_Factory implements Factory<OfferPagerViewModel> {
  /**
   * The SavedStateHandle arrives through a provider like the other dependencies, so each view
   * model gets whatever handle that provider yields at the time get() runs.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetOffersUseCase> getOffersProvider;

  /**
   * Typed as AddItemUseCase from the shopping list domain package, which makes this factory depend
   * on that package as well as on the offer code.
   */
  private final Provider<AddItemUseCase> addItemToShoppingListProvider;

  private final Provider<OfferEventLogger> eventLoggerProvider;

  public OfferPagerViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetOffersUseCase> getOffersProvider,
      Provider<AddItemUseCase> addItemToShoppingListProvider,
      Provider<OfferEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.getOffersProvider = getOffersProvider;
    this.addItemToShoppingListProvider = addItemToShoppingListProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public OfferPagerViewModel get() {
    // Providers are queried in the order savedState, getOffers, addItem, eventLogger, matching the
    // constructor's parameter order; each call yields a new view model.
    return newInstance(savedStateProvider.get(), getOffersProvider.get(), addItemToShoppingListProvider.get(), eventLoggerProvider.get());
  }

  public static OfferPagerViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetOffersUseCase> getOffersProvider,
      Provider<AddItemUseCase> addItemToShoppingListProvider,
      Provider<OfferEventLogger> eventLoggerProvider) {
    return new OfferPagerViewModel_Factory(savedStateProvider, getOffersProvider, addItemToShoppingListProvider, eventLoggerProvider);
  }

  public static OfferPagerViewModel newInstance(SavedStateHandle savedState,
      GetOffersUseCase getOffers, AddItemUseCase addItemToShoppingList,
      OfferEventLogger eventLogger) {
    // The four arguments must stay in this order; adding a constructor parameter needs a new
    // provider field, constructor argument and create() parameter as well.
    return new OfferPagerViewModel(savedState, getOffers, addItemToShoppingList, eventLogger);
  }
}
