/*
 * Builds RewardEventLogger instances for Dagger: the factory keeps a provider of
 * AnalyticsRepository and, on each get(), asks it for a repository and passes that to the logger's
 * constructor.
 */
package de.tortanix.campaign.feature.reward;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class RewardEventLogger_Factory implements Factory<RewardEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public RewardEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public RewardEventLogger get() {
    // A new logger is made on every call; whether loggers share one repository depends on what the
    // provider returns.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static RewardEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new RewardEventLogger_Factory(analyticsRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build a logger without a factory.
   */
  public static RewardEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new RewardEventLogger(analyticsRepository);
  }
}
