package de.tortanix.wallet.feature.checkout;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.wallet.feature.checkout.usecase.GenerateUiCodeUseCase;

import javax.inject.Provider;

/**
 * Creates ReturnCodeViewModel for Dagger from three providers kept as fields: saved state,
 * GenerateUiCodeUseCase and CodeEventLogger. It has the same shape and inputs as the CodeViewModel
 * factory; only the built class differs.
 */
public final class ReturnCodeViewModel_Factory implements Factory<ReturnCodeViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GenerateUiCodeUseCase> generateUiCodeUseCaseProvider;

  private final Provider<CodeEventLogger> eventLoggerProvider;

  public ReturnCodeViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GenerateUiCodeUseCase> generateUiCodeUseCaseProvider,
      Provider<CodeEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.generateUiCodeUseCaseProvider = generateUiCodeUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ReturnCodeViewModel get() {
    // Each provider is queried once per call, in constructor order, and every call yields a new
    // view model.
    return newInstance(savedStateProvider.get(), generateUiCodeUseCaseProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Equivalent to the public constructor; it only forwards the three providers.
   */
  public static ReturnCodeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<GenerateUiCodeUseCase> generateUiCodeUseCaseProvider,
      Provider<CodeEventLogger> eventLoggerProvider) {
    return new ReturnCodeViewModel_Factory(savedStateProvider, generateUiCodeUseCaseProvider, eventLoggerProvider);
  }

  /**
   * Direct construction for callers that already hold the dependencies; the argument order must
   * match the ReturnCodeViewModel constructor.
   */
  public static ReturnCodeViewModel newInstance(SavedStateHandle savedState,
      GenerateUiCodeUseCase generateUiCodeUseCase, CodeEventLogger eventLogger) {
    return new ReturnCodeViewModel(savedState, generateUiCodeUseCase, eventLogger);
  }
}
