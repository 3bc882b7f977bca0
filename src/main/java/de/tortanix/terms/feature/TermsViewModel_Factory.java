/*
 * Builds TermsViewModel from two providers, a GetTermsUseCase and an InfoEventLogger. It sits at
 * the end of the terms chain: API, remote data source, repository, use case, view model. The view
 * model is registered under its class name by TermsViewModel_HiltModules.
 */
package de.tortanix.terms.feature;

import dagger.internal.Factory;

import de.tortanix.info.feature.InfoEventLogger;
import de.tortanix.terms.domain.usecause.GetTermsUseCase;

import javax.inject.Provider;

public final class TermsViewModel_Factory implements Factory<TermsViewModel> {
  private final Provider<GetTermsUseCase> getTermsProvider;

  private final Provider<InfoEventLogger> eventLoggerProvider;

  public TermsViewModel_Factory(Provider<GetTermsUseCase> getTermsProvider,
      Provider<InfoEventLogger> eventLoggerProvider) {
    this.getTermsProvider = getTermsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public TermsViewModel get() {
    // Gets the use case first and then the logger. Both are passed in that order to the
    // constructor.
    return newInstance(getTermsProvider.get(), eventLoggerProvider.get());
  }

  public static TermsViewModel_Factory create(Provider<GetTermsUseCase> getTermsProvider,
      Provider<InfoEventLogger> eventLoggerProvider) {
    return new TermsViewModel_Factory(getTermsProvider, eventLoggerProvider);
  }

  public static TermsViewModel newInstance(GetTermsUseCase getTerms, InfoEventLogger eventLogger) {
    // No null checks happen here, so the constructor receives whatever the caller passes.
    return new TermsViewModel(getTerms, eventLogger);
  }
}
