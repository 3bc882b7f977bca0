/*
 * Creates AddSepaViewModel objects from five stored providers. On each get call, every provider is
 * asked for a value in field order and the results go to newInstance, which calls the constructor.
 * The settings and add use cases replace the load and action use cases used by the sibling
 * factories. create and the public constructor build the same factory.
 */
package de.tortanix.wallet.feature.paymentmethod.form;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.wallet.domain.usecase.AddSepaUseCase;
import de.tortanix.wallet.domain.usecase.GetAddSepaSettingsUseCase;
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger;

import javax.inject.Provider;

public final class AddSepaViewModel_Factory implements Factory<AddSepaViewModel> {
  /**
   * Nothing is fetched from these providers until get is called.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetAddSepaSettingsUseCase> getSettingsProvider;

  private final Provider<AddSepaUseCase> addPaymentMethodProvider;

  private final Provider<PaymentMethodEventLogger> eventLoggerProvider;

  public AddSepaViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAddSepaSettingsUseCase> getSettingsProvider,
      Provider<AddSepaUseCase> addPaymentMethodProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.addPaymentMethodProvider = addPaymentMethodProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public AddSepaViewModel get() {
    // A new view model results from every call; the providers alone decide whether the
    // dependencies passed in are new or reused.
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), getSettingsProvider.get(), addPaymentMethodProvider.get(), eventLoggerProvider.get());
  }

  public static AddSepaViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAddSepaSettingsUseCase> getSettingsProvider,
      Provider<AddSepaUseCase> addPaymentMethodProvider,
      Provider<PaymentMethodEventLogger> eventLoggerProvider) {
    // Same effect as calling the constructor with these five providers.
    return new AddSepaViewModel_Factory(savedStateProvider, authenticationProvider, getSettingsProvider, addPaymentMethodProvider, eventLoggerProvider);
  }

  public static AddSepaViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthenticationUseCase authenticationUseCase,
      GetAddSepaSettingsUseCase getAddSepaSettingsUseCase, AddSepaUseCase addSepaUseCase,
      PaymentMethodEventLogger eventLogger) {
    // Parameter positions must follow the AddSepaViewModel constructor; values are forwarded
    // unchanged and unchecked.
    return new AddSepaViewModel(savedStateHandle, authenticationUseCase, getAddSepaSettingsUseCase, addSepaUseCase, eventLogger);
  }
}
