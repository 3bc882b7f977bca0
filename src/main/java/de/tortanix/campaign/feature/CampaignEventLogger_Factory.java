/*
 * Builds CampaignEventLogger instances for Dagger: the factory keeps a provider of
 * AnalyticsRepository and, on each get(), asks it for a repository and passes that to the logger's
 * constructor.
 */
package de.tortanix.campaign.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class CampaignEventLogger_Factory implements Factory<CampaignEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public CampaignEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public CampaignEventLogger get() {
    // A new logger is made on every call; whether loggers share one repository depends on what the
    // provider returns.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static CampaignEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new CampaignEventLogger_Factory(analyticsRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build a logger without a factory.
   */
  public static CampaignEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new CampaignEventLogger(analyticsRepository);
  }
}
