/*
 * Builds StoreDetailsViewModel objects from five providers: a SavedStateHandle,
 * GetStoreByIdUseCase, GetStoreSubscriptionIdsUseCase, UpdateStoreSubscriptionUseCase and
 * StoreEventLogger. The create method only stores the providers. Each get then asks every provider
 * for a value and passes the five values to newInstance, which calls the constructor. Nothing is
 * cached between calls.
 */
package de.tortanix.store.feature.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.merchant.domain.usecase.GetStoreByIdUseCase;
import de.tortanix.merchant.domain.usecase.GetStoreSubscriptionIdsUseCase;
import de.tortanix.merchant.domain.usecase.UpdateStoreSubscriptionUseCase;
import de.tortanix.store.feature.StoreEventLogger;

import javax.inject.Provider;

public final class StoreDetailsViewModel_Factory implements Factory<StoreDetailsViewModel> {
  /**
   * Providers are kept rather than their values, so no dependency is fetched until get runs.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetStoreByIdUseCase> getStoreProvider;

  private final Provider<GetStoreSubscriptionIdsUseCase> getSubscriptionsProvider;

  private final Provider<UpdateStoreSubscriptionUseCase> updateSubscriptionProvider;

  private final Provider<StoreEventLogger> eventLoggerProvider;

  public StoreDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetStoreByIdUseCase> getStoreProvider,
      Provider<GetStoreSubscriptionIdsUseCase> getSubscriptionsProvider,
      Provider<UpdateStoreSubscriptionUseCase> updateSubscriptionProvider,
      Provider<StoreEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.getStoreProvider = getStoreProvider;
    this.getSubscriptionsProvider = getSubscriptionsProvider;
    this.updateSubscriptionProvider = updateSubscriptionProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public StoreDetailsViewModel get() {
    // Asks each provider once, in constructor parameter order, and builds a new ViewModel on every
    // call. Two calls to get return two distinct ViewModel objects.
    return newInstance(savedStateProvider.get(), getStoreProvider.get(), getSubscriptionsProvider.get(), updateSubscriptionProvider.get(), eventLoggerProvider.get());
  }

  public static StoreDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<GetStoreByIdUseCase> getStoreProvider,
      Provider<GetStoreSubscriptionIdsUseCase> getSubscriptionsProvider,
      Provider<UpdateStoreSubscriptionUseCase> updateSubscriptionProvider,
      Provider<StoreEventLogger> eventLoggerProvider) {
    // Each call returns a new factory bound to the given providers; there is no shared instance
    // here.
    return new StoreDetailsViewModel_Factory(savedStateProvider, getStoreProvider, getSubscriptionsProvider, updateSubscriptionProvider, eventLoggerProvider);
  }

  public static StoreDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      GetStoreByIdUseCase getStoreByIdUseCase,
      GetStoreSubscriptionIdsUseCase getStoreSubscriptionIdsUseCase,
      UpdateStoreSubscriptionUseCase updateStoreSubscriptionUseCase,
      StoreEventLogger eventLogger) {
    // Skips the providers entirely, so a caller that already holds all five values can build the
    // ViewModel directly.
    return new StoreDetailsViewModel(savedStateHandle, getStoreByIdUseCase, getStoreSubscriptionIdsUseCase, updateStoreSubscriptionUseCase, eventLogger);
  }
}
