/*
 * Creates PaymentCodeViewModel for Dagger from five providers: authentication, saved state, the
 * payment-code and UI-code use cases, and CodeEventLogger. create stores the providers, and get
 * resolves all five in one call and hands them to newInstance, which invokes the constructor.
 * Unlike the CodeViewModel and ReturnCodeViewModel factories, this one also needs
 * AuthenticationUseCase and GeneratePaymentCodeUseCase.
 */
package de.tortanix.wallet.feature.checkout;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.wallet.feature.checkout.usecase.GeneratePaymentCodeUseCase;
import de.tortanix.wallet.feature.checkout.usecase.GenerateUiCodeUseCase;

import javax.inject.Provider;

public final class PaymentCodeViewModel_Factory implements Factory<PaymentCodeViewModel> {
  /**
   * Listed first because the PaymentCodeViewModel constructor takes the authentication use case
   * before saved state.
   */
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GeneratePaymentCodeUseCase> generatePaymentCodeUseCaseProvider;

  private final Provider<GenerateUiCodeUseCase> generateUiCodeUseCaseProvider;

  private final Provider<CodeEventLogger> eventLoggerProvider;

  public PaymentCodeViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<SavedStateHandle> savedStateProvider,
      Provider<GeneratePaymentCodeUseCase> generatePaymentCodeUseCaseProvider,
      Provider<GenerateUiCodeUseCase> generateUiCodeUseCaseProvider,
      Provider<CodeEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.savedStateProvider = savedStateProvider;
    this.generatePaymentCodeUseCaseProvider = generatePaymentCodeUseCaseProvider;
    this.generateUiCodeUseCaseProvider = generateUiCodeUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public PaymentCodeViewModel get() {
    // Each of the five providers is queried once per call, in constructor order; a new view model
    // results every time, though scoped providers may hand back shared dependencies.
    return newInstance(authenticationProvider.get(), savedStateProvider.get(), generatePaymentCodeUseCaseProvider.get(), generateUiCodeUseCaseProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Equivalent to the public constructor; it only forwards the five providers in the same order.
   */
  public static PaymentCodeViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<SavedStateHandle> savedStateProvider,
      Provider<GeneratePaymentCodeUseCase> generatePaymentCodeUseCaseProvider,
      Provider<GenerateUiCodeUseCase> generateUiCodeUseCaseProvider,
      Provider<CodeEventLogger> eventLoggerProvider) {
    return new PaymentCodeViewModel_Factory(authenticationProvider, savedStateProvider, generatePaymentCodeUseCaseProvider, generateUiCodeUseCaseProvider, eventLoggerProvider);
  }

  /**
   * Direct construction for callers that already hold all five dependencies, bypassing the
   * providers; the parameter order mirrors the constructor.
   */
  public static PaymentCodeViewModel newInstance(AuthenticationUseCase authentication,
      SavedStateHandle savedState, GeneratePaymentCodeUseCase generatePaymentCodeUseCase,
      GenerateUiCodeUseCase generateUiCodeUseCase, CodeEventLogger eventLogger) {
    return new PaymentCodeViewModel(authentication, savedState, generatePaymentCodeUseCase, generateUiCodeUseCase, eventLogger);
  }
}
