/*
 * Creates CodeViewModel for Dagger from three providers kept as fields: saved state,
 * GenerateUiCodeUseCase and CodeEventLogger. create wraps the providers in a factory, and get
 * pulls one value from each and passes them to newInstance, which calls the constructor.
 */
package de.tortanix.wallet.feature.checkout;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.wallet.feature.checkout.usecase.GenerateUiCodeUseCase;

import javax.inject.Provider;

public final class CodeViewModel_Factory implements Factory<CodeViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GenerateUiCodeUseCase> generateUiCodeUseCaseProvider;

  private final Provider<CodeEventLogger> eventLoggerProvider;

  public CodeViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GenerateUiCodeUseCase> generateUiCodeUseCaseProvider,
      Provider<CodeEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.generateUiCodeUseCaseProvider = generateUiCodeUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public CodeViewModel get() {
    // Each provider is queried once per call, in constructor order, and every call yields a new
    // view model.
    return newInstance(savedStateProvider.get(), generateUiCodeUseCaseProvider.get(), eventLoggerProvider.get());
  }

  public static CodeViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<GenerateUiCodeUseCase> generateUiCodeUseCaseProvider,
      Provider<CodeEventLogger> eventLoggerProvider) {
    return new CodeViewModel_Factory(savedStateProvider, generateUiCodeUseCaseProvider, eventLoggerProvider);
  }

  /**
   * Direct construction for callers that already hold the dependencies; the argument order must
   * match the CodeViewModel constructor.
   */
  public static CodeViewModel newInstance(SavedStateHandle savedState,
      GenerateUiCodeUseCase generateUiCodeUseCase, CodeEventLogger eventLogger) {
    return new CodeViewModel(savedState, generateUiCodeUseCase, eventLogger);
  }
}
