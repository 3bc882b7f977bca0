/*
 * Builds StoreWidgetViewModel objects from providers of GetStoreSubscriptionsUseCase,
 * UpdateStoreSubscriptionUseCase and StoreEventLogger. The create method only stores the
 * providers. Each get pulls one value from each provider and passes them to newInstance, which
 * invokes the constructor, so every call yields a new ViewModel.
 */
package de.tortanix.store.feature.widget;

import dagger.internal.Factory;

import de.tortanix.merchant.domain.usecase.GetStoreSubscriptionsUseCase;
import de.tortanix.merchant.domain.usecase.UpdateStoreSubscriptionUseCase;
import de.tortanix.store.feature.StoreEventLogger;

import javax.inject.Provider;

public final class StoreWidgetViewModel_Factory implements Factory<StoreWidgetViewModel> {
  /**
   * Despite the field name, this provider yields a GetStoreSubscriptionsUseCase, which becomes the
   * first constructor argument.
   */
  private final Provider<GetStoreSubscriptionsUseCase> getStoresProvider;

  private final Provider<UpdateStoreSubscriptionUseCase> updateSubscriptionProvider;

  private final Provider<StoreEventLogger> eventLoggerProvider;

  public StoreWidgetViewModel_Factory(Provider<GetStoreSubscriptionsUseCase> getStoresProvider,
      Provider<UpdateStoreSubscriptionUseCase> updateSubscriptionProvider,
      Provider<StoreEventLogger> eventLoggerProvider) {
    this.getStoresProvider = getStoresProvider;
    this.updateSubscriptionProvider = updateSubscriptionProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public StoreWidgetViewModel get() {
    // Fetches the three dependencies in constructor order each time; no value is reused from an
    // earlier call.
    return newInstance(getStoresProvider.get(), updateSubscriptionProvider.get(), eventLoggerProvider.get());
  }

  public static StoreWidgetViewModel_Factory create(
      Provider<GetStoreSubscriptionsUseCase> getStoresProvider,
      Provider<UpdateStoreSubscriptionUseCase> updateSubscriptionProvider,
      Provider<StoreEventLogger> eventLoggerProvider) {
    // Returns a new factory on every call; factories are not shared.
    return new StoreWidgetViewModel_Factory(getStoresProvider, updateSubscriptionProvider, eventLoggerProvider);
  }

  public static StoreWidgetViewModel newInstance(GetStoreSubscriptionsUseCase getStoreSubscriptionsUseCase,
      UpdateStoreSubscriptionUseCase updateStoreSubscriptionUseCase,
      StoreEventLogger eventLogger) {
    // Constructs the ViewModel from values the caller already has, bypassing the providers.
    return new StoreWidgetViewModel(getStoreSubscriptionsUseCase, updateStoreSubscriptionUseCase, eventLogger);
  }
}
