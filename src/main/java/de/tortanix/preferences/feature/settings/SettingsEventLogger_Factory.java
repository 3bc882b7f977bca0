/*
 * Creates SettingsEventLogger for Dagger from an AnalyticsRepository provider. get() resolves the
 * repository at call time and hands it to newInstance, which only calls the constructor, while
 * create() builds the factory from a provider.
 */
package de.tortanix.preferences.feature.settings;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class SettingsEventLogger_Factory implements Factory<SettingsEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public SettingsEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public SettingsEventLogger get() {
    // No instance is kept, so each call builds a fresh logger.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static SettingsEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new SettingsEventLogger_Factory(analyticsRepositoryProvider);
  }

  public static SettingsEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new SettingsEventLogger(analyticsRepository);
  }
}
