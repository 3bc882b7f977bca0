/*
 * Builds SignUpViewModel objects for Dagger. The four providers handed to create() or the
 * constructor are stored unchanged, and each get() pulls one value from every provider and passes
 * them through newInstance to the SignUpViewModel constructor. Nothing is cached here, so each
 * get() yields a new view model; whether the use cases and logger are shared between view models
 * depends only on the providers supplied.
 */
package de.tortanix.user.feature.account.signup;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.GetUserSettingsUseCase;
import de.tortanix.user.domain.usecase.SignUpUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetUserSettingsUseCase> getSettingsProvider;

  private final Provider<SignUpUseCase> signUpProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public SignUpViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetUserSettingsUseCase> getSettingsProvider,
      Provider<SignUpUseCase> signUpProvider, Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.signUpProvider = signUpProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Providers are read left to right, authentication first and event logger last, on every call;
    // the arguments follow newInstance's parameter order, and since all four types differ, a swap
    // would not compile.
    return newInstance(authenticationProvider.get(), getSettingsProvider.get(), signUpProvider.get(), eventLoggerProvider.get());
  }

  public static SignUpViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetUserSettingsUseCase> getSettingsProvider,
      Provider<SignUpUseCase> signUpProvider, Provider<UserEventLogger> eventLoggerProvider) {
    return new SignUpViewModel_Factory(authenticationProvider, getSettingsProvider, signUpProvider, eventLoggerProvider);
  }

  /**
   * Builds the view model directly from ready dependencies without going through any provider;
   * get() routes through here too.
   */
  public static SignUpViewModel newInstance(AuthenticationUseCase auc,
      GetUserSettingsUseCase gusuc, SignUpUseCase suuc, UserEventLogger logger) {
    return new SignUpViewModel(auc, gusuc, suuc, logger);
  }
}
