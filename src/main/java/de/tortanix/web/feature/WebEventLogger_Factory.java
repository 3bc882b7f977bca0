/*
 * Creates WebEventLogger objects for Dagger from an AnalyticsRepository Provider. The Provider is
 * stored at construction and resolved only in get, whose result goes to newInstance, so each get
 * returns a new logger.
 */
package de.tortanix.web.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class WebEventLogger_Factory implements Factory<WebEventLogger> {
  /**
   * Resolved once per get call, not at factory construction.
   */
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public WebEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public WebEventLogger get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static WebEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new WebEventLogger_Factory(analyticsRepositoryProvider);
  }

  /**
   * Direct construction path that takes an already resolved repository.
   */
  public static WebEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new WebEventLogger(analyticsRepository);
  }
}
