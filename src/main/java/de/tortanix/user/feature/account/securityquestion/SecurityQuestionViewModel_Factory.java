/*
 * Builds SecurityQuestionViewModel instances for Dagger from a SavedStateHandle provider and a
 * UserEventLogger provider. The constructor and create store the two providers. Each get asks both
 * providers for a value and passes the pair to newInstance.
 */
package de.tortanix.user.feature.account.securityquestion;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class SecurityQuestionViewModel_Factory implements Factory<SecurityQuestionViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public SecurityQuestionViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public SecurityQuestionViewModel get() {
    // Both providers are called on every get, so each call produces a new view model with whatever
    // handle and logger the providers return at that moment.
    return newInstance(savedStateProvider.get(), eventLoggerProvider.get());
  }

  public static SecurityQuestionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider, Provider<UserEventLogger> eventLoggerProvider) {
    return new SecurityQuestionViewModel_Factory(savedStateProvider, eventLoggerProvider);
  }

  public static SecurityQuestionViewModel newInstance(SavedStateHandle savedStateHandle,
      UserEventLogger eventLogger) {
    // Direct construction path for callers that already hold both dependencies.
    return new SecurityQuestionViewModel(savedStateHandle, eventLogger);
  }
}
