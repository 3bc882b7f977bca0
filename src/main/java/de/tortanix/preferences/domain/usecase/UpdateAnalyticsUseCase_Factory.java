/*
 * Creates UpdateAnalyticsUseCase for Dagger from an AnalyticsRepository provider. create() wraps
 * the provider in a factory, get() draws one repository per call, and newInstance passes that
 * repository straight to the use case constructor.
 */
package de.tortanix.preferences.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class UpdateAnalyticsUseCase_Factory implements Factory<UpdateAnalyticsUseCase> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public UpdateAnalyticsUseCase_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public UpdateAnalyticsUseCase get() {
    // Nothing is cached here, so two get() calls build two use cases; they share a repository only
    // if the provider returns the same one.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static UpdateAnalyticsUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new UpdateAnalyticsUseCase_Factory(analyticsRepositoryProvider);
  }

  public static UpdateAnalyticsUseCase newInstance(AnalyticsRepository analyticsRepository) {
    return new UpdateAnalyticsUseCase(analyticsRepository);
  }
}
