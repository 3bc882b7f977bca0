/*
 * Builds StoreEventLogger from an AnalyticsRepository. get() takes a repository from the stored
 * provider and passes it to newInstance, which calls the constructor. newInstance can also be
 * called directly when a repository is already at hand.
 */
package de.tortanix.store.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class StoreEventLogger_Factory implements Factory<StoreEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public StoreEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public StoreEventLogger get() {
    // No instance is kept here, so every get() returns a new logger wrapping the provider's
    // current repository.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static StoreEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new StoreEventLogger_Factory(analyticsRepositoryProvider);
  }

  public static StoreEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new StoreEventLogger(analyticsRepository);
  }
}
