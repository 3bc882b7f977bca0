/*
 * Builds SortingOrderViewModel instances for Dagger. create() and the constructor only store a
 * provider for the SavedStateHandle and one for the EventLogger. Each get() pulls values from both
 * providers and passes them to newInstance(), which calls the view model constructor.
 * newInstance() can also be called directly with ready values, bypassing the providers.
 */
package de.tortanix.preferences.feature.sorting;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.analytics.EventLogger;

import javax.inject.Provider;

public final class SortingOrderViewModel_Factory implements Factory<SortingOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public SortingOrderViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public SortingOrderViewModel get() {
    // The providers are queried on every call and nothing is cached here, so each get() builds a
    // new view model.
    return newInstance(savedStateProvider.get(), eventLoggerProvider.get());
  }

  public static SortingOrderViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new SortingOrderViewModel_Factory(savedStateProvider, eventLoggerProvider);
  }

  public static SortingOrderViewModel newInstance(SavedStateHandle savedState,
      EventLogger eventLogger) {
    return new SortingOrderViewModel(savedState, eventLogger);
  }
}
