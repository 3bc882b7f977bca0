/*
 * Creates AccountDetailsViewModel for Dagger from providers of the authentication use case, the
 * get-account use case and the event logger. get() resolves each provider and passes the values to
 * newInstance, which calls the view model constructor. create() is a static twin of the
 * constructor. No SavedStateHandle is requested.
 */
package de.tortanix.user.feature.account.detail;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.GetAccountUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class AccountDetailsViewModel_Factory implements Factory<AccountDetailsViewModel> {
  /**
   * Providers are only stored here and queried lazily, so building the factory creates no
   * dependency.
   */
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetAccountUseCase> getAccountProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public AccountDetailsViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAccountUseCase> getAccountProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.getAccountProvider = getAccountProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public AccountDetailsViewModel get() {
    // Resolves the three providers left to right on every call and returns a new view model each
    // time. If a provider throws, creation stops before the later ones are queried.
    return newInstance(authenticationProvider.get(), getAccountProvider.get(), eventLoggerProvider.get());
  }

  public static AccountDetailsViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAccountUseCase> getAccountProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new AccountDetailsViewModel_Factory(authenticationProvider, getAccountProvider, eventLoggerProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies without the providers.
   */
  public static AccountDetailsViewModel newInstance(AuthenticationUseCase authenticationUseCase,
      GetAccountUseCase getAccountUseCase, UserEventLogger eventLogger) {
    return new AccountDetailsViewModel(authenticationUseCase, getAccountUseCase, eventLogger);
  }
}
