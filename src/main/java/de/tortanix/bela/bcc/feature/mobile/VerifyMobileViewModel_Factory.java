/*
 * Builds VerifyMobileViewModel for Dagger from providers for a SavedStateHandle, an
 * AddMobileUseCase and a MobileEventLogger. create and the constructor only store them, and get
 * resolves all three on each call and passes them to newInstance, the one place that calls the
 * view model's constructor.
 */
package de.tortanix.bela.bcc.feature.mobile;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.feature.usecase.AddMobileUseCase;

import javax.inject.Provider;

public final class VerifyMobileViewModel_Factory implements Factory<VerifyMobileViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  /**
   * Same AddMobileUseCase type the add-mobile factory uses, here under the name verifyMobileCode.
   */
  private final Provider<AddMobileUseCase> verifyMobileCodeProvider;

  private final Provider<MobileEventLogger> eventLoggerProvider;

  public VerifyMobileViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AddMobileUseCase> verifyMobileCodeProvider,
      Provider<MobileEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.verifyMobileCodeProvider = verifyMobileCodeProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public VerifyMobileViewModel get() {
    // Providers are asked again on every call, so each view model gets whatever the providers
    // return at that moment.
    return newInstance(savedStateProvider.get(), verifyMobileCodeProvider.get(), eventLoggerProvider.get());
  }

  public static VerifyMobileViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<AddMobileUseCase> verifyMobileCodeProvider,
      Provider<MobileEventLogger> eventLoggerProvider) {
    return new VerifyMobileViewModel_Factory(savedStateProvider, verifyMobileCodeProvider, eventLoggerProvider);
  }

  /**
   * Argument order must match the VerifyMobileViewModel constructor: saved state, use case, then
   * logger.
   */
  public static VerifyMobileViewModel newInstance(SavedStateHandle savedState,
      AddMobileUseCase verifyMobileCode, MobileEventLogger eventLogger) {
    return new VerifyMobileViewModel(savedState, verifyMobileCode, eventLogger);
  }
}
