/*
 * Builds CodeEventLogger instances for Dagger from a provider of AnalyticsRepository.
 */
package de.tortanix.wallet.feature.checkout;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class CodeEventLogger_Factory implements Factory<CodeEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public CodeEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public CodeEventLogger get() {
    // Asks the provider for a repository on each call, so each get builds a new logger; whether
    // the repository is shared depends on that provider's scope.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static CodeEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new CodeEventLogger_Factory(analyticsRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository, skipping the provider.
   */
  public static CodeEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new CodeEventLogger(analyticsRepository);
  }
}
