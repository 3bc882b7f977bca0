/*
 * Creates ActivateAccountViewModel for Dagger from four providers: saved state, authentication use
 * case, activation use case and event logger. The constructor only stores the providers. get()
 * resolves each provider and passes the values to newInstance, which calls the view model
 * constructor. create() is a static equivalent of the constructor.
 */
package de.tortanix.user.feature.account.activate;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.ActivateAccountUseCase;
import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class ActivateAccountViewModel_Factory implements Factory<ActivateAccountViewModel> {
  /**
   * Of the three view model factories here, this is the only one that takes a SavedStateHandle.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<ActivateAccountUseCase> activateAccountProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public ActivateAccountViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<ActivateAccountUseCase> activateAccountProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.activateAccountProvider = activateAccountProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ActivateAccountViewModel get() {
    // Every call resolves all four providers again, left to right, and returns a new view model.
    // If one provider throws, creation stops before the later providers are queried.
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), activateAccountProvider.get(), eventLoggerProvider.get());
  }

  public static ActivateAccountViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<ActivateAccountUseCase> activateAccountProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new ActivateAccountViewModel_Factory(savedStateProvider, authenticationProvider, activateAccountProvider, eventLoggerProvider);
  }

  /**
   * Static so that code already holding resolved dependencies can build the view model without
   * going through the providers.
   */
  public static ActivateAccountViewModel newInstance(SavedStateHandle savedState,
      AuthenticationUseCase authenticationUseCase, ActivateAccountUseCase activateAccountUseCase,
      UserEventLogger eventLogger) {
    return new ActivateAccountViewModel(savedState, authenticationUseCase, activateAccountUseCase, eventLogger);
  }
}
