/*
 * Creates DeleteAccountViewModel for Dagger from providers of the authentication use case, the
 * delete-account use case and the event logger. get() resolves each provider and hands the values
 * to newInstance, which calls the view model constructor. create() is a static twin of the
 * constructor. Unlike the activation factory, it requests no SavedStateHandle.
 */
package de.tortanix.user.feature.account.delete;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.DeleteAccountUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  /**
   * Providers are only stored here and queried lazily, so constructing the factory builds no
   * dependency.
   */
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<DeleteAccountUseCase> deleteAccountProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public DeleteAccountViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<DeleteAccountUseCase> deleteAccountProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.deleteAccountProvider = deleteAccountProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Resolves the three providers in argument order on every call and returns a fresh view model
    // each time. An exception from one provider stops creation before the later ones run.
    return newInstance(authenticationProvider.get(), deleteAccountProvider.get(), eventLoggerProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<DeleteAccountUseCase> deleteAccountProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new DeleteAccountViewModel_Factory(authenticationProvider, deleteAccountProvider, eventLoggerProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, skipping the providers.
   */
  public static DeleteAccountViewModel newInstance(AuthenticationUseCase authenticationUseCase,
      DeleteAccountUseCase deleteAccountUseCase, UserEventLogger eventLogger) {
    return new DeleteAccountViewModel(authenticationUseCase, deleteAccountUseCase, eventLogger);
  }
}
