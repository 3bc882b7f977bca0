/*
 * Creates BonialViewModel objects from providers of the URL use case, the shopping-list add use
 * case and the store event logger. The providers stay unresolved until get(), which fetches one
 * value from each and passes them to newInstance in constructor order.
 */
package de.tortanix.bonial.feature.web;

import dagger.internal.Factory;

import de.tortanix.bonial.feature.usecase.GetBonialUrlUseCase;
import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase;
import de.tortanix.store.feature.StoreEventLogger;

import javax.inject.Provider;

public final class BonialViewModel_Factory implements Factory<BonialViewModel> {
  private final Provider<GetBonialUrlUseCase> getSubscriptionUrlProvider;

  private final Provider<AddItemUseCase> addToShoppingListProvider;

  private final Provider<StoreEventLogger> eventLoggerProvider;

  public BonialViewModel_Factory(Provider<GetBonialUrlUseCase> getSubscriptionUrlProvider,
      Provider<AddItemUseCase> addToShoppingListProvider,
      Provider<StoreEventLogger> eventLoggerProvider) {
    this.getSubscriptionUrlProvider = getSubscriptionUrlProvider;
    this.addToShoppingListProvider = addToShoppingListProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public BonialViewModel get() {
    // Each call builds a new view model. The argument order must match the BonialViewModel
    // constructor: URL use case first, then AddItemUseCase, then the logger.
    return newInstance(getSubscriptionUrlProvider.get(), addToShoppingListProvider.get(), eventLoggerProvider.get());
  }

  public static BonialViewModel_Factory create(Provider<GetBonialUrlUseCase> getSubscriptionUrlProvider,
      Provider<AddItemUseCase> addToShoppingListProvider,
      Provider<StoreEventLogger> eventLoggerProvider) {
    return new BonialViewModel_Factory(getSubscriptionUrlProvider, addToShoppingListProvider, eventLoggerProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers that already hold all three
   * dependencies.
   */
  public static BonialViewModel newInstance(GetBonialUrlUseCase getSubscriptionUrl,
      AddItemUseCase addToShoppingList, StoreEventLogger eventLogger) {
    return new BonialViewModel(getSubscriptionUrl, addToShoppingList, eventLogger);
  }
}
