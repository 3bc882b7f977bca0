/*
 * Produces an OffersWidgetViewModel from a GetOffersUseCase and an OfferEventLogger, both taken
 * from their providers whenever get() runs. create() only stores the two providers, and
 * newInstance() is the direct constructor call for a caller holding both.
 */
package de.tortanix.offer.feature.widget;

import dagger.internal.Factory;

import de.tortanix.offer.domain.usecase.GetOffersUseCase;
import de.tortanix.offer.feature.OfferEventLogger;

import javax.inject.Provider;

public final class OffersWidgetViewModel_Factory implements Factory<OffersWidgetViewModel> {
  private final Provider<GetOffersUseCase> getOffersProvider;

  private final Provider<OfferEventLogger> eventLoggerProvider;

  public OffersWidgetViewModel_Factory(Provider<GetOffersUseCase> getOffersProvider,
      Provider<OfferEventLogger> eventLoggerProvider) {
    this.getOffersProvider = getOffersProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public OffersWidgetViewModel get() {
    // Use case first, logger second, matching the constructor; each call builds a separate view
    // model instance.
    return newInstance(getOffersProvider.get(), eventLoggerProvider.get());
  }

  public static OffersWidgetViewModel_Factory create(Provider<GetOffersUseCase> getOffersProvider,
      Provider<OfferEventLogger> eventLoggerProvider) {
    return new OffersWidgetViewModel_Factory(getOffersProvider, eventLoggerProvider);
  }

  public static OffersWidgetViewModel newInstance(GetOffersUseCase getOffers,
      OfferEventLogger eventLogger) {
    return new OffersWidgetViewModel(getOffers, eventLogger);
  }
}
