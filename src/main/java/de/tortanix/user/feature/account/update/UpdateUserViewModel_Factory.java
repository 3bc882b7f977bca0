/*
 * Builds UpdateUserViewModel objects for Dagger. The four providers handed to create() or the
 * constructor are stored unchanged, and each get() pulls one value from every provider and passes
 * them through newInstance to the UpdateUserViewModel constructor. Nothing is cached here, so each
 * get() yields a new view model; whether the use cases and logger are shared between view models
 * depends only on the providers supplied.
 */
package de.tortanix.user.feature.account.update;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.GetAccountUseCase;
import de.tortanix.user.domain.usecase.UpdateUserUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class UpdateUserViewModel_Factory implements Factory<UpdateUserViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetAccountUseCase> getAccountProvider;

  private final Provider<UpdateUserUseCase> updateUserProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public UpdateUserViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAccountUseCase> getAccountProvider,
      Provider<UpdateUserUseCase> updateUserProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.getAccountProvider = getAccountProvider;
    this.updateUserProvider = updateUserProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public UpdateUserViewModel get() {
    // Providers are read left to right, authentication first and event logger last, on every call;
    // the arguments follow newInstance's parameter order, and since all four types differ, a swap
    // would not compile.
    return newInstance(authenticationProvider.get(), getAccountProvider.get(), updateUserProvider.get(), eventLoggerProvider.get());
  }

  public static UpdateUserViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAccountUseCase> getAccountProvider,
      Provider<UpdateUserUseCase> updateUserProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new UpdateUserViewModel_Factory(authenticationProvider, getAccountProvider, updateUserProvider, eventLoggerProvider);
  }

  /**
   * Builds the view model directly from ready dependencies without going through any provider;
   * get() routes through here too.
   */
  public static UpdateUserViewModel newInstance(AuthenticationUseCase auc,
      GetAccountUseCase gauc, UpdateUserUseCase uuuc, UserEventLogger logger) {
    return new UpdateUserViewModel(auc, gauc, uuuc, logger);
  }
}
