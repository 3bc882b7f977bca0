/*
 * Builds CheckoutPaymentMethodListViewModel, the type
 * CheckoutPaymentMethodListViewModel_HiltModules binds under its class-name key, from an
 * authentication use case, a checkout payment methods use case and PaymentMethodEventLogger. The
 * three providers stay unresolved until get, which fetches all of them and returns a new view
 * model on every call.
 */
package de.tortanix.wallet.feature.paymentmethod.checkout;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.wallet.domain.usecase.GetCheckoutPaymentMethodsUseCase;
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger;

import javax.inject.Provider;

public final class CheckoutPaymentMethodListViewModel_Factory implements Factory<CheckoutPaymentMethodListViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetCheckoutPaymentMethodsUseCase> getPaymentMethodsProvider;

  /**
   * Typed to PaymentMethodEventLogger, the class PaymentMethodEventLogger_Factory builds from an
   * analytics repository.
   */
  private final Provider<PaymentMethodEventLogger> eventLoggerProvider;

  public CheckoutPaymentMethodListViewModel_Factory(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetCheckoutPaymentMethodsUseCase> getPaymentMethodsProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.getPaymentMethodsProvider = getPaymentMethodsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public CheckoutPaymentMethodListViewModel get() {
    // Calls the providers in constructor order, so any one that throws stops the view model from
    // being built.
    return newInstance(authenticationProvider.get(), getPaymentMethodsProvider.get(), eventLoggerProvider.get());
  }

  public static CheckoutPaymentMethodListViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetCheckoutPaymentMethodsUseCase> getPaymentMethodsProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    return new CheckoutPaymentMethodListViewModel_Factory(authenticationProvider, getPaymentMethodsProvider, eventLoggerProvider);
  }

  /**
   * Parameters pass straight through by position, so a reorder here or in the view model
   * constructor must be made in both places.
   */
  public static CheckoutPaymentMethodListViewModel newInstance(
      AuthenticationUseCase authenticationUseCase,
      GetCheckoutPaymentMethodsUseCase getPaymentMethodsUseCase,
      PaymentMethodEventLogger eventLogger) {
    return new CheckoutPaymentMethodListViewModel(authenticationUseCase, getPaymentMethodsUseCase, eventLogger);
  }
}
