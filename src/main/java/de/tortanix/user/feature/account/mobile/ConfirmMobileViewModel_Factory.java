/*
 * Produces ConfirmMobileViewModel objects for Dagger. Providers for the authentication use case,
 * the confirm-mobile use case and the event logger are stored at construction. Each get pulls one
 * value from each provider and forwards them to newInstance, which runs the view model constructor
 * with them in that order.
 */
package de.tortanix.user.feature.account.mobile;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.ConfirmMobileUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class ConfirmMobileViewModel_Factory implements Factory<ConfirmMobileViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<ConfirmMobileUseCase> confirmMobileProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public ConfirmMobileViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<ConfirmMobileUseCase> confirmMobileProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.confirmMobileProvider = confirmMobileProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Returns a fresh view model on each call. Any sharing of the use cases or logger comes from how
   * their providers are bound, not from this factory.
   */
  @Override
  public ConfirmMobileViewModel get() {
    return newInstance(authenticationProvider.get(), confirmMobileProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Unlike the key factories, create shares no instance: each call wraps the given providers in a
   * new, independent factory.
   */
  public static ConfirmMobileViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<ConfirmMobileUseCase> confirmMobileProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new ConfirmMobileViewModel_Factory(authenticationProvider, confirmMobileProvider, eventLoggerProvider);
  }

  public static ConfirmMobileViewModel newInstance(AuthenticationUseCase auc,
      ConfirmMobileUseCase cmuc, UserEventLogger eventLogger) {
    return new ConfirmMobileViewModel(auc, cmuc, eventLogger);
  }
}
