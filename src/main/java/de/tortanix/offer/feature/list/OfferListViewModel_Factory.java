/*
 * Assembles an OfferListViewModel from a GetOffersUseCase and an OfferEventLogger, both taken from
 * providers when get() runs. create() stores the two providers, and newInstance() is the plain
 * constructor call for a caller that already holds both.
 */
package de.tortanix.offer.feature.list;

import dagger.internal.Factory;

import de.tortanix.offer.domain.usecase.GetOffersUseCase;
import de.tortanix.offer.feature.OfferEventLogger;

import javax.inject.Provider;

public final class OfferListViewModel_Factory implements Factory<OfferListViewModel> {
  private final Provider<GetOffersUseCase> getOffersProvider;

  private final Provider<OfferEventLogger> eventLoggerProvider;

  public OfferListViewModel_Factory(Provider<GetOffersUseCase> getOffersProvider,
      Provider<OfferEventLogger> eventLoggerProvider) {
    this.getOffersProvider = getOffersProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public OfferListViewModel get() {
    // Arguments follow the constructor order, use case first and logger second; changing the
    // constructor signature requires changing both this line and newInstance.
    return newInstance(getOffersProvider.get(), eventLoggerProvider.get());
  }

  public static OfferListViewModel_Factory create(Provider<GetOffersUseCase> getOffersProvider,
      Provider<OfferEventLogger> eventLoggerProvider) {
    return new OfferListViewModel_Factory(getOffersProvider, eventLoggerProvider);
  }

  public static OfferListViewModel newInstance(GetOffersUseCase getOffers,
      OfferEventLogger eventLogger) {
    return new OfferListViewModel(getOffers, eventLogger);
  }
}
