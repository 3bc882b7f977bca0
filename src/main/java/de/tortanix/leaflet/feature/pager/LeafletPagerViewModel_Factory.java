/*
 * Builds LeafletPagerViewModel instances from four Providers: a SavedStateHandle, two use cases
 * and one event logger. Construction, whether direct or through create(), only stores the
 * Providers. get() resolves all four and passes them to newInstance, which invokes the ViewModel
 * constructor. Callers that already hold the objects can call newInstance themselves.
 */
package de.tortanix.leaflet.feature.pager;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.leaflet.domain.usecase.GetLeafletsByStoreIdUseCase;
import de.tortanix.leaflet.feature.LeafletEventLogger;
import de.tortanix.merchant.domain.usecase.GetStoreSubscriptionIdsUseCase;

import javax.inject.Provider;

public final class LeafletPagerViewModel_Factory implements Factory<LeafletPagerViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetStoreSubscriptionIdsUseCase> getSubscriptionsProvider;

  private final Provider<GetLeafletsByStoreIdUseCase> getLeafletProvider;

  private final Provider<LeafletEventLogger> eventLoggerProvider;

  public LeafletPagerViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetStoreSubscriptionIdsUseCase> getSubscriptionsProvider,
      Provider<GetLeafletsByStoreIdUseCase> getLeafletProvider,
      Provider<LeafletEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.getSubscriptionsProvider = getSubscriptionsProvider;
    this.getLeafletProvider = getLeafletProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public LeafletPagerViewModel get() {
    // Every call resolves each Provider anew and constructs a separate ViewModel, so the
    // SavedStateHandle Provider is consulted once per ViewModel.
    return newInstance(savedStateProvider.get(), getSubscriptionsProvider.get(), getLeafletProvider.get(), eventLoggerProvider.get());
  }

  public static LeafletPagerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<GetStoreSubscriptionIdsUseCase> getSubscriptionsProvider,
      Provider<GetLeafletsByStoreIdUseCase> getLeafletProvider,
      Provider<LeafletEventLogger> eventLoggerProvider) {
    return new LeafletPagerViewModel_Factory(savedStateProvider, getSubscriptionsProvider, getLeafletProvider, eventLoggerProvider);
  }

  public static LeafletPagerViewModel newInstance(SavedStateHandle savedState,
      GetStoreSubscriptionIdsUseCase gssiuc, GetLeafletsByStoreIdUseCase glbsiuc,
      LeafletEventLogger logger) {
    // The argument order here must track the LeafletPagerViewModel constructor, with the saved
    // state first.
    return new LeafletPagerViewModel(savedState, gssiuc, glbsiuc, logger);
  }
}
