/*
 * Builds PaymentMethodEventLogger around an AnalyticsRepository; both payment method view model
 * factories take this logger as a dependency.
 */
package de.tortanix.wallet.feature.paymentmethod;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class PaymentMethodEventLogger_Factory implements Factory<PaymentMethodEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public PaymentMethodEventLogger_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public PaymentMethodEventLogger get() {
    // The repository is fetched when get runs, not when the factory is made, and a new logger is
    // returned on every call.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static PaymentMethodEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new PaymentMethodEventLogger_Factory(analyticsRepositoryProvider);
  }

  /**
   * Direct construction from an existing repository, without a provider.
   */
  public static PaymentMethodEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new PaymentMethodEventLogger(analyticsRepository);
  }
}
