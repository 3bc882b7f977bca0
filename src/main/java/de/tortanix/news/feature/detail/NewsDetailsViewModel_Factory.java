/*
 * Builds NewsDetailsViewModel instances for Dagger from three providers: a SavedStateHandle, a
 * GetNewsByIdUseCase and a NewsEventLogger. The constructor stores the providers. Each get call
 * asks every provider for a value and passes the values, in that order, to newInstance, which
 * calls the view model constructor. create is a static shortcut for the factory constructor.
 */
package de.tortanix.news.feature.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.news.domain.usecase.GetNewsByIdUseCase;
import de.tortanix.news.feature.NewsEventLogger;

import javax.inject.Provider;

public final class NewsDetailsViewModel_Factory implements Factory<NewsDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetNewsByIdUseCase> getNewsProvider;

  private final Provider<NewsEventLogger> eventLoggerProvider;

  public NewsDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetNewsByIdUseCase> getNewsProvider,
      Provider<NewsEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.getNewsProvider = getNewsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public NewsDetailsViewModel get() {
    // The providers are read on every call, so a provider that returns new objects gives each view
    // model its own handle, use case and logger.
    return newInstance(savedStateProvider.get(), getNewsProvider.get(), eventLoggerProvider.get());
  }

  public static NewsDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider, Provider<GetNewsByIdUseCase> getNewsProvider,
      Provider<NewsEventLogger> eventLoggerProvider) {
    return new NewsDetailsViewModel_Factory(savedStateProvider, getNewsProvider, eventLoggerProvider);
  }

  public static NewsDetailsViewModel newInstance(SavedStateHandle savedState,
      GetNewsByIdUseCase getNewsUseCase, NewsEventLogger eventLogger) {
    return new NewsDetailsViewModel(savedState, getNewsUseCase, eventLogger);
  }
}
