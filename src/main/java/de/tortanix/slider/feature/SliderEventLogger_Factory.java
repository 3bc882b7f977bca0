/*
 * Builds SliderEventLogger from an AnalyticsRepository. get() takes a repository from the stored
 * provider and passes it to newInstance, which calls the constructor. newInstance can also be
 * called directly when a repository is already at hand.
 */
package de.tortanix.slider.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class SliderEventLogger_Factory implements Factory<SliderEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public SliderEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public SliderEventLogger get() {
    // No instance is kept here, so every get() returns a new logger wrapping the provider's
    // current repository.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static SliderEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new SliderEventLogger_Factory(analyticsRepositoryProvider);
  }

  public static SliderEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new SliderEventLogger(analyticsRepository);
  }
}
