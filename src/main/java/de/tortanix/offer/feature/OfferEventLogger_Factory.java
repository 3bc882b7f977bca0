/*
 * Constructs an OfferEventLogger around an AnalyticsRepository taken from its provider. get()
 * resolves the provider and hands the result to newInstance(), which only calls the constructor;
 * create() just wraps the provider.
 */
package de.tortanix.offer.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class OfferEventLogger_Factory implements Factory<OfferEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public OfferEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public OfferEventLogger get() {
    // A new logger is built per call, so loggers share state only if the provider returns a shared
    // repository.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static OfferEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new OfferEventLogger_Factory(analyticsRepositoryProvider);
  }

  public static OfferEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new OfferEventLogger(analyticsRepository);
  }
}
