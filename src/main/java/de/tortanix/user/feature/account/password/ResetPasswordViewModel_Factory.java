/*
 * Builds ResetPasswordViewModel instances for Dagger from three providers: an
 * AuthenticationUseCase, a ResetPasswordUseCase and a UserEventLogger. The constructor, or create,
 * stores the providers without calling them. Each get then asks every provider for a value and
 * passes the three values to newInstance, which runs the view model's constructor.
 */
package de.tortanix.user.feature.account.password;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.ResetPasswordUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<ResetPasswordUseCase> resetPasswordProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public ResetPasswordViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<ResetPasswordUseCase> resetPasswordProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.resetPasswordProvider = resetPasswordProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // Calls the providers on every get, in the order of the constructor parameters, and returns a
    // new view model each time. Whether the use cases and logger are shared depends on how those
    // providers are scoped.
    return newInstance(authenticationProvider.get(), resetPasswordProvider.get(), eventLoggerProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<ResetPasswordUseCase> resetPasswordProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new ResetPasswordViewModel_Factory(authenticationProvider, resetPasswordProvider, eventLoggerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without wrapping
   * them in providers.
   */
  public static ResetPasswordViewModel newInstance(AuthenticationUseCase auc,
      ResetPasswordUseCase rpuc, UserEventLogger eventLogger) {
    return new ResetPasswordViewModel(auc, rpuc, eventLogger);
  }
}
