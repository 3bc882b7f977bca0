/*
 * Builds MobileEventLogger for Dagger from a single AnalyticsRepository provider. get resolves
 * that provider on every call and passes the repository to newInstance, which calls the
 * constructor.
 */
package de.tortanix.bela.bcc.feature.mobile;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class MobileEventLogger_Factory implements Factory<MobileEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public MobileEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public MobileEventLogger get() {
    // Keeps no instance, so each call yields a new MobileEventLogger.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static MobileEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new MobileEventLogger_Factory(analyticsRepositoryProvider);
  }

  /**
   * Usable without providers when an AnalyticsRepository is already at hand.
   */
  public static MobileEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new MobileEventLogger(analyticsRepository);
  }
}
