/*
 * Supplies UpdateMobileViewModel instances to Dagger. Four providers are held, for authentication,
 * account lookup, the mobile update use case and the event logger. get draws one value from each
 * provider, left to right, and passes them to newInstance. newInstance invokes the constructor
 * directly, so it also serves callers that already hold the dependencies.
 */
package de.tortanix.user.feature.account.mobile;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.GetAccountUseCase;
import de.tortanix.user.domain.usecase.UpdateMobileUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class UpdateMobileViewModel_Factory implements Factory<UpdateMobileViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetAccountUseCase> getAccountProvider;

  private final Provider<UpdateMobileUseCase> updateMobileProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public UpdateMobileViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAccountUseCase> getAccountProvider,
      Provider<UpdateMobileUseCase> updateMobileProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.getAccountProvider = getAccountProvider;
    this.updateMobileProvider = updateMobileProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Every call constructs a new view model. Whether the four dependencies are shared between calls
   * depends only on their providers' bindings.
   */
  @Override
  public UpdateMobileViewModel get() {
    return newInstance(authenticationProvider.get(), getAccountProvider.get(), updateMobileProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Each call builds a separate factory around the given providers; no instance is cached.
   */
  public static UpdateMobileViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetAccountUseCase> getAccountProvider,
      Provider<UpdateMobileUseCase> updateMobileProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new UpdateMobileViewModel_Factory(authenticationProvider, getAccountProvider, updateMobileProvider, eventLoggerProvider);
  }

  /**
   * Parameter order is authentication, account lookup, mobile update, then logger. get relies on
   * this order, so reordering the constructor means updating both this call and get.
   */
  public static UpdateMobileViewModel newInstance(AuthenticationUseCase auc, GetAccountUseCase guac,
      UpdateMobileUseCase umuc, UserEventLogger eventLogger) {
    return new UpdateMobileViewModel(auc, guac, umuc, eventLogger);
  }
}
