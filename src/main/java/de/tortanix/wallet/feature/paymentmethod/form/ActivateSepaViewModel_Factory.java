package de.tortanix.wallet.feature.paymentmethod.form;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.wallet.domain.usecase.ActivateSepaUseCase;
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase;
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger;

import javax.inject.Provider;

/**
 * Creates the ActivateSepaViewModel with use cases for load, activate, and logging.
 */
public final class ActivateSepaViewModel_Factory implements Factory<ActivateSepaViewModel> {
  /**
   * Providers are stored unresolved, so no dependency is obtained until get runs.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider;

  private final Provider<ActivateSepaUseCase> activatePaymentMethodProvider;

  private final Provider<PaymentMethodEventLogger> eventLoggerProvider;

  public ActivateSepaViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider,
      Provider<ActivateSepaUseCase> activatePaymentMethodProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    // The constructor only stores references; nothing is checked or fetched at this point.
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.getPaymentMethodProvider = getPaymentMethodProvider;
    this.activatePaymentMethodProvider = activatePaymentMethodProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ActivateSepaViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order.
    // Two get calls build two separate view models, and whether they share dependencies depends on
    // each provider.
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), getPaymentMethodProvider.get(), activatePaymentMethodProvider.get(), eventLoggerProvider.get());
  }

  public static ActivateSepaViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider,
      Provider<ActivateSepaUseCase> activatePaymentMethodProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    // Equivalent to the public constructor; callers may use either.
    return new ActivateSepaViewModel_Factory(savedStateProvider, authenticationProvider, getPaymentMethodProvider, activatePaymentMethodProvider, eventLoggerProvider);
  }

  public static ActivateSepaViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthenticationUseCase authenticationUseCase,
      GetPaymentMethodByIdUseCase getPaymentMethodByIdUseCase,
      ActivateSepaUseCase activateSepaUseCase, PaymentMethodEventLogger eventLogger) {
    // Values reach the constructor exactly as given, with no null checks here.
    return new ActivateSepaViewModel(savedStateHandle, authenticationUseCase, getPaymentMethodByIdUseCase, activateSepaUseCase, eventLogger);
  }
}
