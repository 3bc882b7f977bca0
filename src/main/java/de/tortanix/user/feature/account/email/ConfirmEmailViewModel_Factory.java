/*
 * Builds ConfirmEmailViewModel instances for Dagger from three providers: saved state, the email
 * confirmation use case and the event logger. Every get call reads each provider again and passes
 * the values to newInstance, which forwards them to the constructor in that order.
 */
package de.tortanix.user.feature.account.email;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.ConfirmEmailUseCase;
import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class ConfirmEmailViewModel_Factory implements Factory<ConfirmEmailViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<ConfirmEmailUseCase> confirmEmailProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public ConfirmEmailViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<ConfirmEmailUseCase> confirmEmailProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.confirmEmailProvider = confirmEmailProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ConfirmEmailViewModel get() {
    // No instance is kept here, so two get calls produce two distinct view models, each with
    // freshly fetched dependencies.
    return newInstance(savedStateProvider.get(), confirmEmailProvider.get(), eventLoggerProvider.get());
  }

  public static ConfirmEmailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<ConfirmEmailUseCase> confirmEmailProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new ConfirmEmailViewModel_Factory(savedStateProvider, confirmEmailProvider, eventLoggerProvider);
  }

  /**
   * Public and static so the view model can be built directly from ready dependencies, skipping
   * the providers; the order must follow the constructor.
   */
  public static ConfirmEmailViewModel newInstance(SavedStateHandle savedStateHandle,
      ConfirmEmailUseCase ceuc, UserEventLogger eventLogger) {
    return new ConfirmEmailViewModel(savedStateHandle, ceuc, eventLogger);
  }
}
