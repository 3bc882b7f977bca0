/*
 * Builds UpdatePasswordViewModel instances for Dagger from four providers: authentication, user
 * settings and update-password use cases, and a UserEventLogger. The providers are only stored
 * when the factory is constructed or created. Each get pulls one value from every provider and
 * passes them to newInstance, which invokes the view model's constructor.
 */
package de.tortanix.user.feature.account.password;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.GetUserSettingsUseCase;
import de.tortanix.user.domain.usecase.UpdatePasswordUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class UpdatePasswordViewModel_Factory implements Factory<UpdatePasswordViewModel> {
  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetUserSettingsUseCase> getSettingsProvider;

  private final Provider<UpdatePasswordUseCase> updatePasswordProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public UpdatePasswordViewModel_Factory(Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetUserSettingsUseCase> getSettingsProvider,
      Provider<UpdatePasswordUseCase> updatePasswordProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.authenticationProvider = authenticationProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.updatePasswordProvider = updatePasswordProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public UpdatePasswordViewModel get() {
    // Reads all four providers on every call, in the constructor's parameter order, so each get
    // returns a distinct view model. Whether the dependencies behind it are shared depends on the
    // providers' scoping.
    return newInstance(authenticationProvider.get(), getSettingsProvider.get(), updatePasswordProvider.get(), eventLoggerProvider.get());
  }

  public static UpdatePasswordViewModel_Factory create(
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetUserSettingsUseCase> getSettingsProvider,
      Provider<UpdatePasswordUseCase> updatePasswordProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    // Same effect as the public constructor. The providers are kept unused until get is called.
    return new UpdatePasswordViewModel_Factory(authenticationProvider, getSettingsProvider, updatePasswordProvider, eventLoggerProvider);
  }

  /**
   * Builds the view model directly from instances the caller already holds. No provider is
   * consulted, so nothing is looked up on the caller's behalf.
   */
  public static UpdatePasswordViewModel newInstance(AuthenticationUseCase authenticationUseCase,
      GetUserSettingsUseCase getUserSettingsUseCase, UpdatePasswordUseCase updatePasswordUseCase,
      UserEventLogger eventLogger) {
    return new UpdatePasswordViewModel(authenticationUseCase, getUserSettingsUseCase, updatePasswordUseCase, eventLogger);
  }
}
