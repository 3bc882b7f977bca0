/*
 * Builds LoginViewModel instances for Dagger from three providers fixed at construction: the
 * authentication use case, the login use case and the event logger. get resolves each provider and
 * hands the values to newInstance, which calls the constructor in that argument order.
 */
package de.tortanix.user.feature.account.login;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.LoginUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<LoginUseCase> loginProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public LoginViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<LoginUseCase> loginProvider, Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.loginProvider = loginProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Nothing is cached, so each call yields a new view model. The providers are queried left to
   * right, and whether they hand back shared or fresh objects depends on their own bindings.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(authenticationProvider.get(), loginProvider.get(), eventLoggerProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider, Provider<LoginUseCase> loginProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new LoginViewModel_Factory(authenticationProvider, loginProvider, eventLoggerProvider);
  }

  /**
   * Usable on its own when the three dependencies are already at hand, with no providers involved.
   */
  public static LoginViewModel newInstance(AuthenticationUseCase auc, LoginUseCase luc,
      UserEventLogger eventLogger) {
    return new LoginViewModel(auc, luc, eventLogger);
  }
}
