/*
 * Assembles RenamePaymentMethodViewModel objects from five providers kept in final fields. get
 * asks each provider for a value in field order on every call and passes the values through
 * newInstance to the constructor. UpdatePaymentMethodUseCase takes the slot that the activation
 * and delete factories give to their own action use cases. create mirrors the constructor, and
 * newInstance builds directly from ready values.
 */
package de.tortanix.wallet.feature.paymentmethod.form;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase;
import de.tortanix.wallet.domain.usecase.UpdatePaymentMethodUseCase;
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger;

import javax.inject.Provider;

public final class RenamePaymentMethodViewModel_Factory implements Factory<RenamePaymentMethodViewModel> {
  /**
   * Providers are kept unresolved until get, so creating the factory obtains no dependencies.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider;

  private final Provider<UpdatePaymentMethodUseCase> updatePaymentMethodProvider;

  private final Provider<PaymentMethodEventLogger> eventLoggerProvider;

  public RenamePaymentMethodViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider,
      Provider<UpdatePaymentMethodUseCase> updatePaymentMethodProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    // Only stores references; no provider is invoked and no argument is validated.
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.getPaymentMethodProvider = getPaymentMethodProvider;
    this.updatePaymentMethodProvider = updatePaymentMethodProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public RenamePaymentMethodViewModel get() {
    // Left-to-right evaluation queries the providers in field order. Each call returns a fresh
    // view model, while the providers decide whether the dependencies are shared.
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), getPaymentMethodProvider.get(), updatePaymentMethodProvider.get(), eventLoggerProvider.get());
  }

  public static RenamePaymentMethodViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider,
      Provider<UpdatePaymentMethodUseCase> updatePaymentMethodProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    // Always allocates a new factory around the given providers.
    return new RenamePaymentMethodViewModel_Factory(savedStateProvider, authenticationProvider, getPaymentMethodProvider, updatePaymentMethodProvider, eventLoggerProvider);
  }

  public static RenamePaymentMethodViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthenticationUseCase authenticationUseCase,
      GetPaymentMethodByIdUseCase getPaymentMethodByIdUseCase,
      UpdatePaymentMethodUseCase updatePaymentMethodUseCase, PaymentMethodEventLogger eventLogger) {
    // Forwards the arguments unchanged in constructor order; no null checks are made here.
    return new RenamePaymentMethodViewModel(savedStateHandle, authenticationUseCase, getPaymentMethodByIdUseCase, updatePaymentMethodUseCase, eventLogger);
  }
}
