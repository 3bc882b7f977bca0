/*
 * Builds PaymentMethodDetailsViewModel, the type PaymentMethodDetailsViewModel_HiltModules binds
 * under its class-name key, from a SavedStateHandle, an authentication use case, a use case that
 * looks up one payment method by id, and PaymentMethodEventLogger. The constructor stores all four
 * providers, and only get resolves them, returning a new view model each call.
 */
package de.tortanix.wallet.feature.paymentmethod.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase;
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger;

import javax.inject.Provider;

public final class PaymentMethodDetailsViewModel_Factory implements Factory<PaymentMethodDetailsViewModel> {
  /**
   * Resolved per get, so each view model receives whatever SavedStateHandle this provider returns
   * at that moment rather than one fixed when the factory was created.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider;

  private final Provider<PaymentMethodEventLogger> eventLoggerProvider;

  public PaymentMethodDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.getPaymentMethodProvider = getPaymentMethodProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public PaymentMethodDetailsViewModel get() {
    // Provider calls follow constructor order: saved state, authentication, lookup use case, then
    // event logger.
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), getPaymentMethodProvider.get(), eventLoggerProvider.get());
  }

  public static PaymentMethodDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    return new PaymentMethodDetailsViewModel_Factory(savedStateProvider, authenticationProvider, getPaymentMethodProvider, eventLoggerProvider);
  }

  /**
   * This is the direct construction path, and the argument order must match the view model
   * constructor exactly.
   */
  public static PaymentMethodDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthenticationUseCase authenticationUseCase,
      GetPaymentMethodByIdUseCase getPaymentMethodByIdUseCase, PaymentMethodEventLogger eventLogger) {
    return new PaymentMethodDetailsViewModel(savedStateHandle, authenticationUseCase, getPaymentMethodByIdUseCase, eventLogger);
  }
}
