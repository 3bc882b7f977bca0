/*
 * Builds UserEventLogger instances for Dagger from a stored provider of AnalyticsRepository.
 */
package de.tortanix.user.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class UserEventLogger_Factory implements Factory<UserEventLogger> {
  /**
   * Queried on each get(); whether the same repository comes back depends on how the provider is
   * scoped.
   */
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public UserEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public UserEventLogger get() {
    // Creates a new logger on every call; nothing is cached here.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static UserEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new UserEventLogger_Factory(analyticsRepositoryProvider);
  }

  /**
   * Static path that constructs the logger from an already resolved repository, bypassing the
   * provider.
   */
  public static UserEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new UserEventLogger(analyticsRepository);
  }
}
