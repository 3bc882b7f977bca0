/*
 * Builds MainEventLogger objects: create wraps a provider of AnalyticsRepository, and each get
 * asks that provider for a repository and passes it to newInstance, which calls the constructor.
 */
package de.tortanix.bela.main.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class MainEventLogger_Factory implements Factory<MainEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public MainEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public MainEventLogger get() {
    // Each call makes a fresh logger; whether the repository is shared depends on the provider
    // passed in.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static MainEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new MainEventLogger_Factory(analyticsRepositoryProvider);
  }

  public static MainEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new MainEventLogger(analyticsRepository);
  }
}
