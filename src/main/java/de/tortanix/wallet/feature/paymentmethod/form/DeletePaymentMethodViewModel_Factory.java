/*
 * Produces DeletePaymentMethodViewModel instances from five providers held in final fields. Each
 * get call queries all five providers in field order, then newInstance forwards the values to the
 * constructor in that order. The same GetPaymentMethodByIdUseCase type feeds the activation and
 * rename view models, paired here with DeletePaymentMethodUseCase. create offers a static route to
 * the same factory, and newInstance skips the providers entirely.
 */
package de.tortanix.wallet.feature.paymentmethod.form;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.wallet.domain.usecase.DeletePaymentMethodUseCase;
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase;
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger;

import javax.inject.Provider;

public final class DeletePaymentMethodViewModel_Factory implements Factory<DeletePaymentMethodViewModel> {
  /**
   * Held as providers, so construction of the factory resolves none of these dependencies.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider;

  private final Provider<DeletePaymentMethodUseCase> deletePaymentMethodProvider;

  private final Provider<PaymentMethodEventLogger> eventLoggerProvider;

  public DeletePaymentMethodViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider,
      Provider<DeletePaymentMethodUseCase> deletePaymentMethodProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    // Assignment only; the providers themselves are not checked or called here.
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.getPaymentMethodProvider = getPaymentMethodProvider;
    this.deletePaymentMethodProvider = deletePaymentMethodProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public DeletePaymentMethodViewModel get() {
    // Arguments are evaluated left to right, so savedStateProvider is queried first and
    // eventLoggerProvider last. Every call yields a distinct view model.
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), getPaymentMethodProvider.get(), deletePaymentMethodProvider.get(), eventLoggerProvider.get());
  }

  public static DeletePaymentMethodViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider,
      Provider<DeletePaymentMethodUseCase> deletePaymentMethodProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    // Builds a new factory per call; it does not cache the result.
    return new DeletePaymentMethodViewModel_Factory(savedStateProvider, authenticationProvider, getPaymentMethodProvider, deletePaymentMethodProvider, eventLoggerProvider);
  }

  public static DeletePaymentMethodViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthenticationUseCase authenticationUseCase,
      GetPaymentMethodByIdUseCase getPaymentMethodByIdUseCase,
      DeletePaymentMethodUseCase deletePaymentMethodUseCase, PaymentMethodEventLogger eventLogger) {
    // Constructor argument order is fixed here; reordering the parameters above without matching
    // this call would mix up the dependencies.
    return new DeletePaymentMethodViewModel(savedStateHandle, authenticationUseCase, getPaymentMethodByIdUseCase, deletePaymentMethodUseCase, eventLogger);
  }
}
