/*
 * Builds AcceptTermsViewModel objects for Dagger. The four providers handed to create() or the
 * constructor are stored unchanged, and each get() pulls one value from every provider and passes
 * them through newInstance to the AcceptTermsViewModel constructor. Nothing is cached here, so
 * each get() yields a new view model; whether the use cases and logger are shared between view
 * models depends only on the providers supplied.
 */
package de.tortanix.user.feature.account.terms;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AcceptTermsUseCase;
import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.GetUserSettingsUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class AcceptTermsViewModel_Factory implements Factory<AcceptTermsViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetUserSettingsUseCase> getSettingsProvider;

  private final Provider<AcceptTermsUseCase> acceptTermsProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public AcceptTermsViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetUserSettingsUseCase> getSettingsProvider,
      Provider<AcceptTermsUseCase> acceptTermsProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.acceptTermsProvider = acceptTermsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public AcceptTermsViewModel get() {
    // Providers are read left to right, authentication first and event logger last, on every call;
    // the arguments follow newInstance's parameter order, and since all four types differ, a swap
    // would not compile.
    return newInstance(authenticationProvider.get(), getSettingsProvider.get(), acceptTermsProvider.get(), eventLoggerProvider.get());
  }

  public static AcceptTermsViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetUserSettingsUseCase> getSettingsProvider,
      Provider<AcceptTermsUseCase> acceptTermsProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new AcceptTermsViewModel_Factory(authenticationProvider, getSettingsProvider, acceptTermsProvider, eventLoggerProvider);
  }

  /**
   * Builds the view model directly from ready dependencies without going through any provider;
   * get() routes through here too.
   */
  public static AcceptTermsViewModel newInstance(AuthenticationUseCase auc,
      GetUserSettingsUseCase gusuc, AcceptTermsUseCase atuc, UserEventLogger logger) {
    return new AcceptTermsViewModel(auc, gusuc, atuc, logger);
  }
}
