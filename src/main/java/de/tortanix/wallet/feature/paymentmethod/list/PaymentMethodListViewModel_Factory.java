/*
 * Builds PaymentMethodListViewModel for Dagger from four dependency providers: payment methods,
 * payment settings, user lookup and an event logger. The constructor or create stores the
 * providers; each get call pulls one value from every provider in that fixed order and passes them
 * to newInstance, which calls the view model constructor. newInstance can also be called directly
 * with ready objects, skipping the providers.
 */
package de.tortanix.wallet.feature.paymentmethod.list;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.GetUserUseCase;
import de.tortanix.wallet.domain.usecase.GetPaymentMethodsUseCase;
import de.tortanix.wallet.domain.usecase.GetPaymentSettingsUseCase;
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger;

import javax.inject.Provider;

public final class PaymentMethodListViewModel_Factory implements Factory<PaymentMethodListViewModel> {
  private final Provider<GetPaymentMethodsUseCase> getPaymentMethodsProvider;

  private final Provider<GetPaymentSettingsUseCase> getSettingsProvider;

  private final Provider<GetUserUseCase> getUserProvider;

  private final Provider<PaymentMethodEventLogger> eventLoggerProvider;

  public PaymentMethodListViewModel_Factory(
      Provider<GetPaymentMethodsUseCase> getPaymentMethodsProvider,
      Provider<GetPaymentSettingsUseCase> getSettingsProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    this.getPaymentMethodsProvider = getPaymentMethodsProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.getUserProvider = getUserProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public PaymentMethodListViewModel get() {
    // Providers are read on every call, not cached here, so each get yields a new view model;
    // whether the dependencies are shared depends on how those providers are scoped.
    return newInstance(getPaymentMethodsProvider.get(), getSettingsProvider.get(), getUserProvider.get(), eventLoggerProvider.get());
  }

  public static PaymentMethodListViewModel_Factory create(
      Provider<GetPaymentMethodsUseCase> getPaymentMethodsProvider,
      Provider<GetPaymentSettingsUseCase> getSettingsProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    return new PaymentMethodListViewModel_Factory(getPaymentMethodsProvider, getSettingsProvider, getUserProvider, eventLoggerProvider);
  }

  /**
   * Argument order must match the view model constructor.
   */
  public static PaymentMethodListViewModel newInstance(GetPaymentMethodsUseCase getPaymentMethods,
      GetPaymentSettingsUseCase getSettings, GetUserUseCase getUser,
      PaymentMethodEventLogger eventLogger) {
    return new PaymentMethodListViewModel(getPaymentMethods, getSettings, getUser, eventLogger);
  }
}
