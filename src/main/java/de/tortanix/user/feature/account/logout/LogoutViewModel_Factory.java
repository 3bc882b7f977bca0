/*
 * Creates LogoutViewModel objects for Dagger. The factory keeps providers for the authentication
 * use case, the logout use case and the event logger. get resolves all three and passes them to
 * newInstance, which can also be called directly when the dependencies already exist.
 */
package de.tortanix.user.feature.account.logout;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.LogoutUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class LogoutViewModel_Factory implements Factory<LogoutViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<LogoutUseCase> logoutProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public LogoutViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<LogoutUseCase> logoutProvider, Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.logoutProvider = logoutProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * No instance is kept between calls, so every get returns a new LogoutViewModel. Dependencies
   * are fetched in argument order and are whatever the providers return.
   */
  @Override
  public LogoutViewModel get() {
    return newInstance(authenticationProvider.get(), logoutProvider.get(), eventLoggerProvider.get());
  }

  public static LogoutViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider, Provider<LogoutUseCase> logoutProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new LogoutViewModel_Factory(authenticationProvider, logoutProvider, eventLoggerProvider);
  }

  /**
   * The argument order here must match the order get uses when it calls this method.
   */
  public static LogoutViewModel newInstance(AuthenticationUseCase auc, LogoutUseCase luc,
      UserEventLogger eventLogger) {
    return new LogoutViewModel(auc, luc, eventLogger);
  }
}
