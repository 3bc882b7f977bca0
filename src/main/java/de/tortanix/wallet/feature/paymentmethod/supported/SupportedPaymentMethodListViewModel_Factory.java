/*
 * Creates SupportedPaymentMethodListViewModel for Dagger from three providers: payment settings,
 * user lookup and the payment method event logger. Unlike the list factory, no payment methods use
 * case is passed. get reads each provider once per call and forwards the values to newInstance,
 * which runs the constructor.
 */
package de.tortanix.wallet.feature.paymentmethod.supported;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.GetUserUseCase;
import de.tortanix.wallet.domain.usecase.GetPaymentSettingsUseCase;
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger;

import javax.inject.Provider;

public final class SupportedPaymentMethodListViewModel_Factory implements Factory<SupportedPaymentMethodListViewModel> {
  private final Provider<GetPaymentSettingsUseCase> getSettingsProvider;

  private final Provider<GetUserUseCase> getUserProvider;

  private final Provider<PaymentMethodEventLogger> eventLoggerProvider;

  public SupportedPaymentMethodListViewModel_Factory(
      Provider<GetPaymentSettingsUseCase> getSettingsProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    this.getSettingsProvider = getSettingsProvider;
    this.getUserProvider = getUserProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public SupportedPaymentMethodListViewModel get() {
    // Each call builds a fresh view model; the three providers are queried in constructor order.
    return newInstance(getSettingsProvider.get(), getUserProvider.get(), eventLoggerProvider.get());
  }

  /**
   * create and the constructor do the same thing: store the three providers for later get calls.
   */
  public static SupportedPaymentMethodListViewModel_Factory create(
      Provider<GetPaymentSettingsUseCase> getSettingsProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    return new SupportedPaymentMethodListViewModel_Factory(getSettingsProvider, getUserProvider, eventLoggerProvider);
  }

  public static SupportedPaymentMethodListViewModel newInstance(
      GetPaymentSettingsUseCase getSettings, GetUserUseCase getUser,
      PaymentMethodEventLogger eventLogger) {
    return new SupportedPaymentMethodListViewModel(getSettings, getUser, eventLogger);
  }
}
