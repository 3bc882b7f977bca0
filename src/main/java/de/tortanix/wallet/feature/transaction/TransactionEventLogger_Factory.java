/*
 * Creates TransactionEventLogger for Dagger from a single AnalyticsRepository provider. get
 * resolves the provider anew on every call and passes the result to newInstance, while create only
 * wraps the provider.
 */
package de.tortanix.wallet.feature.transaction;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class TransactionEventLogger_Factory implements Factory<TransactionEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public TransactionEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public TransactionEventLogger get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static TransactionEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new TransactionEventLogger_Factory(analyticsRepositoryProvider);
  }

  /**
   * Callers that already hold an AnalyticsRepository can construct the logger here without a
   * Provider.
   */
  public static TransactionEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new TransactionEventLogger(analyticsRepository);
  }
}
