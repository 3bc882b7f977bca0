/*
 * Builds UpdateEmailViewModel instances for Dagger from four providers: authentication, account
 * lookup, email update and the event logger. Unlike the other two view model factories here, it
 * takes no SavedStateHandle, matching a constructor with only these four parameters. Each get call
 * reads every provider and forwards the values through newInstance.
 */
package de.tortanix.user.feature.account.email;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.GetAccountUseCase;
import de.tortanix.user.domain.usecase.UpdateEmailUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class UpdateEmailViewModel_Factory implements Factory<UpdateEmailViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetAccountUseCase> getAccountProvider;

  private final Provider<UpdateEmailUseCase> updateEmailProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public UpdateEmailViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAccountUseCase> getAccountProvider,
      Provider<UpdateEmailUseCase> updateEmailProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.getAccountProvider = getAccountProvider;
    this.updateEmailProvider = updateEmailProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public UpdateEmailViewModel get() {
    // Each call builds a new view model, fetching one value from each provider in constructor
    // order.
    return newInstance(authenticationProvider.get(), getAccountProvider.get(), updateEmailProvider.get(), eventLoggerProvider.get());
  }

  public static UpdateEmailViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAccountUseCase> getAccountProvider,
      Provider<UpdateEmailUseCase> updateEmailProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    // create stores the providers without reading them, so dependencies are resolved only when get
    // is called, and again at every call.
    return new UpdateEmailViewModel_Factory(authenticationProvider, getAccountProvider, updateEmailProvider, eventLoggerProvider);
  }

  /**
   * Passes its arguments straight to the constructor, so tests or callers with ready dependencies
   * can construct the view model without Dagger.
   */
  public static UpdateEmailViewModel newInstance(AuthenticationUseCase auc, GetAccountUseCase gauc,
      UpdateEmailUseCase ueuc, UserEventLogger eventLogger) {
    return new UpdateEmailViewModel(auc, gauc, ueuc, eventLogger);
  }
}
