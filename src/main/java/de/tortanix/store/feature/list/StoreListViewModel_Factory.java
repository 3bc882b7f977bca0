/*
 * Builds StoreListViewModel objects from providers of UpdateStoreSubscriptionUseCase,
 * GetStoresUseCase and StoreEventLogger. The create method only stores the providers. Each get
 * fetches one value from every provider and passes them on to newInstance, which runs the
 * constructor.
 */
package de.tortanix.store.feature.list;

import dagger.internal.Factory;

import de.tortanix.merchant.domain.usecase.GetStoresUseCase;
import de.tortanix.merchant.domain.usecase.UpdateStoreSubscriptionUseCase;
import de.tortanix.store.feature.StoreEventLogger;

import javax.inject.Provider;

public final class StoreListViewModel_Factory implements Factory<StoreListViewModel> {
  /**
   * Held as a provider so the use case is looked up only when get is called.
   */
  private final Provider<UpdateStoreSubscriptionUseCase> updateSubscriptionProvider;

  private final Provider<GetStoresUseCase> getStoresProvider;

  private final Provider<StoreEventLogger> eventLoggerProvider;

  public StoreListViewModel_Factory(
      Provider<UpdateStoreSubscriptionUseCase> updateSubscriptionProvider,
      Provider<GetStoresUseCase> getStoresProvider,
      Provider<StoreEventLogger> eventLoggerProvider) {
    this.updateSubscriptionProvider = updateSubscriptionProvider;
    this.getStoresProvider = getStoresProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public StoreListViewModel get() {
    // Arguments follow the constructor's order, with the update use case ahead of
    // GetStoresUseCase. A new ViewModel comes back on every call.
    return newInstance(updateSubscriptionProvider.get(), getStoresProvider.get(), eventLoggerProvider.get());
  }

  public static StoreListViewModel_Factory create(
      Provider<UpdateStoreSubscriptionUseCase> updateSubscriptionProvider,
      Provider<GetStoresUseCase> getStoresProvider,
      Provider<StoreEventLogger> eventLoggerProvider) {
    // Always allocates a fresh factory holding these providers.
    return new StoreListViewModel_Factory(updateSubscriptionProvider, getStoresProvider, eventLoggerProvider);
  }

  public static StoreListViewModel newInstance(
      UpdateStoreSubscriptionUseCase updateStoreSubscriptionUseCase,
      GetStoresUseCase getStoresUseCase, StoreEventLogger eventLogger) {
    // Builds the ViewModel straight from ready values without touching any provider.
    return new StoreListViewModel(updateStoreSubscriptionUseCase, getStoresUseCase, eventLogger);
  }
}
