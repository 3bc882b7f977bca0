/*
 * Builds SetPasswordViewModel instances for Dagger from five providers: a SavedStateHandle,
 * authentication, user settings and set-password use cases, and a UserEventLogger. The constructor
 * and create only store these providers. Every get reads one value from each provider and hands
 * all five to newInstance, which calls the view model's constructor.
 */
package de.tortanix.user.feature.account.password;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.user.domain.usecase.GetUserSettingsUseCase;
import de.tortanix.user.domain.usecase.SetPasswordUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class SetPasswordViewModel_Factory implements Factory<SetPasswordViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetUserSettingsUseCase> getSettingsProvider;

  private final Provider<SetPasswordUseCase> setPasswordProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public SetPasswordViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetUserSettingsUseCase> getSettingsProvider,
      Provider<SetPasswordUseCase> setPasswordProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.setPasswordProvider = setPasswordProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public SetPasswordViewModel get() {
    // Each call asks all five providers afresh and creates a new view model. The five parameter
    // types all differ, so passing the arguments in the wrong order fails to compile instead of
    // wiring the wrong dependency.
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), getSettingsProvider.get(), setPasswordProvider.get(), eventLoggerProvider.get());
  }

  public static SetPasswordViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetUserSettingsUseCase> getSettingsProvider,
      Provider<SetPasswordUseCase> setPasswordProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    // Works the same as the public constructor. No provider is called here, so no dependency is
    // created until get runs.
    return new SetPasswordViewModel_Factory(savedStateProvider, authenticationProvider, getSettingsProvider, setPasswordProvider, eventLoggerProvider);
  }

  /**
   * Static entry point for callers that already have the five dependency instances, including the
   * SavedStateHandle. It skips the providers entirely.
   */
  public static SetPasswordViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthenticationUseCase authenticationUseCase, GetUserSettingsUseCase getUserSettingsUseCase,
      SetPasswordUseCase setPasswordUseCase, UserEventLogger eventLogger) {
    return new SetPasswordViewModel(savedStateHandle, authenticationUseCase, getUserSettingsUseCase, setPasswordUseCase, eventLogger);
  }
}
