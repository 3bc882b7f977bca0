/*
 * Builds UpdateAddressViewModel objects for Dagger. The four providers handed to create() or the
 * constructor are stored unchanged, and each get() pulls one value from every provider and passes
 * them through newInstance to the UpdateAddressViewModel constructor. Nothing is cached here, so
 * each get() yields a new view model; whether the use cases and logger are shared depends only on
 * the providers supplied.
 */
package de.tortanix.user.feature.account.update;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.GetAccountUseCase;
import de.tortanix.user.domain.usecase.UpdateUserUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class UpdateAddressViewModel_Factory implements Factory<UpdateAddressViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetAccountUseCase> getAccountProvider;

  /**
   * Despite its name, this field supplies an UpdateUserUseCase, the same use case type that the
   * person and user update factories take.
   */
  private final Provider<UpdateUserUseCase> updateAddressProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public UpdateAddressViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAccountUseCase> getAccountProvider,
      Provider<UpdateUserUseCase> updateAddressProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.getAccountProvider = getAccountProvider;
    this.updateAddressProvider = updateAddressProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public UpdateAddressViewModel get() {
    // Providers are read left to right, authentication first and event logger last, on every call;
    // the arguments follow newInstance's parameter order, and since all four types differ, a swap
    // would not compile.
    return newInstance(authenticationProvider.get(), getAccountProvider.get(), updateAddressProvider.get(), eventLoggerProvider.get());
  }

  public static UpdateAddressViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAccountUseCase> getAccountProvider,
      Provider<UpdateUserUseCase> updateAddressProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new UpdateAddressViewModel_Factory(authenticationProvider, getAccountProvider, updateAddressProvider, eventLoggerProvider);
  }

  /**
   * Builds the view model directly from ready dependencies without going through any provider;
   * get() routes through here too.
   */
  public static UpdateAddressViewModel newInstance(AuthenticationUseCase auc, GetAccountUseCase gauc,
      UpdateUserUseCase uuuc, UserEventLogger logger) {
    return new UpdateAddressViewModel(auc, gauc, uuuc, logger);
  }
}
