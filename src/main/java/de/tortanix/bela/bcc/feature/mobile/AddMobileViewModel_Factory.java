/*
 * Builds AddMobileViewModel for Dagger from providers for a SavedStateHandle, an AddMobileUseCase
 * and a MobileEventLogger. The providers are stored by the constructor or by create and resolved
 * only in get. get hands the three values to newInstance in constructor order.
 */
package de.tortanix.bela.bcc.feature.mobile;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.feature.usecase.AddMobileUseCase;

import javax.inject.Provider;

public final class AddMobileViewModel_Factory implements Factory<AddMobileViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  /**
   * Named for requesting a mobile code but typed as AddMobileUseCase; newInstance passes it as
   * requestMobileCode.
   */
  private final Provider<AddMobileUseCase> requestMobileCodeProvider;

  private final Provider<MobileEventLogger> eventLoggerProvider;

  public AddMobileViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AddMobileUseCase> requestMobileCodeProvider,
      Provider<MobileEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.requestMobileCodeProvider = requestMobileCodeProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public AddMobileViewModel get() {
    // Each call queries all three providers anew and caches nothing, so the saved state a view
    // model gets is whatever the provider returns at that moment.
    return newInstance(savedStateProvider.get(), requestMobileCodeProvider.get(), eventLoggerProvider.get());
  }

  public static AddMobileViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<AddMobileUseCase> requestMobileCodeProvider,
      Provider<MobileEventLogger> eventLoggerProvider) {
    return new AddMobileViewModel_Factory(savedStateProvider, requestMobileCodeProvider, eventLoggerProvider);
  }

  /**
   * Static path for callers holding ready dependencies; it skips the providers entirely.
   */
  public static AddMobileViewModel newInstance(SavedStateHandle savedState,
      AddMobileUseCase requestMobileCode, MobileEventLogger eventLogger) {
    return new AddMobileViewModel(savedState, requestMobileCode, eventLogger);
  }
}
