/*
 * Builds LeafletListViewModel instances from four injected Providers: two use cases and two event
 * loggers. The constructor and create() only store the Providers without resolving them. get()
 * resolves each one at that moment and hands the values to newInstance, which calls the ViewModel
 * constructor. Callers that already hold the four objects can call newInstance directly and skip
 * the Providers.
 */
package de.tortanix.leaflet.feature.list;

import dagger.internal.Factory;

import de.tortanix.leaflet.domain.usecase.GetLeafletsByStoreIdUseCase;
import de.tortanix.leaflet.feature.LeafletEventLogger;
import de.tortanix.merchant.domain.usecase.GetStoreSubscriptionIdsUseCase;
import de.tortanix.store.feature.StoreEventLogger;

import javax.inject.Provider;

public final class LeafletListViewModel_Factory implements Factory<LeafletListViewModel> {
  private final Provider<GetStoreSubscriptionIdsUseCase> getSubscriptionsProvider;

  private final Provider<GetLeafletsByStoreIdUseCase> getLeafletsProvider;

  private final Provider<LeafletEventLogger> eventLoggerProvider;

  private final Provider<StoreEventLogger> storeEventLoggerProvider;

  public LeafletListViewModel_Factory(
      Provider<GetStoreSubscriptionIdsUseCase> getSubscriptionsProvider,
      Provider<GetLeafletsByStoreIdUseCase> getLeafletsProvider,
      Provider<LeafletEventLogger> eventLoggerProvider,
      Provider<StoreEventLogger> storeEventLoggerProvider) {
    this.getSubscriptionsProvider = getSubscriptionsProvider;
    this.getLeafletsProvider = getLeafletsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.storeEventLoggerProvider = storeEventLoggerProvider;
  }

  @Override
  public LeafletListViewModel get() {
    // Each get() call asks every Provider again and builds a new ViewModel. The arguments must
    // stay in the order the LeafletListViewModel constructor declares them.
    return newInstance(getSubscriptionsProvider.get(), getLeafletsProvider.get(), eventLoggerProvider.get(), storeEventLoggerProvider.get());
  }

  public static LeafletListViewModel_Factory create(
      Provider<GetStoreSubscriptionIdsUseCase> getSubscriptionsProvider,
      Provider<GetLeafletsByStoreIdUseCase> getLeafletsProvider,
      Provider<LeafletEventLogger> eventLoggerProvider,
      Provider<StoreEventLogger> storeEventLoggerProvider) {
    // Static twin of the constructor; it holds nothing else and resolves nothing until get().
    return new LeafletListViewModel_Factory(getSubscriptionsProvider, getLeafletsProvider, eventLoggerProvider, storeEventLoggerProvider);
  }

  public static LeafletListViewModel newInstance(
      GetStoreSubscriptionIdsUseCase gssiuc, GetLeafletsByStoreIdUseCase glbsiuc,
      LeafletEventLogger logger, StoreEventLogger storeLogger) {
    return new LeafletListViewModel(gssiuc, glbsiuc, logger, storeLogger);
  }
}
