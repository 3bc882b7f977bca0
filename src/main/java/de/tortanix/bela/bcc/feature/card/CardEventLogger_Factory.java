/*
 * Creates a CardEventLogger around an AnalyticsRepository taken from the injected provider; each
 * get() resolves the repository and constructs a separate logger object.
 */
package de.tortanix.bela.bcc.feature.card;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class CardEventLogger_Factory implements Factory<CardEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public CardEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public CardEventLogger get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static CardEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new CardEventLogger_Factory(analyticsRepositoryProvider);
  }

  /**
   * Usable directly when an AnalyticsRepository is already at hand; it neither checks for null nor
   * caches the logger it returns.
   */
  public static CardEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new CardEventLogger(analyticsRepository);
  }
}
