/*
 * Dagger factory for NewsEventLogger: it stores an AnalyticsRepository provider and, on each get,
 * resolves the repository and constructs a new logger around it.
 */
package de.tortanix.news.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class NewsEventLogger_Factory implements Factory<NewsEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public NewsEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public NewsEventLogger get() {
    // The analytics repository is fetched per call; whether loggers share one instance is decided
    // by its binding, not by this factory.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static NewsEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new NewsEventLogger_Factory(analyticsRepositoryProvider);
  }

  public static NewsEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new NewsEventLogger(analyticsRepository);
  }
}
