/*
 * Builds CodeViewModel for Dagger from five providers: a code-fetching use case, a card-deletion
 * use case, a UI-code generator and two event loggers. The constructor and create only store the
 * providers, and nothing is resolved until get. On each call, get asks every provider once and
 * passes the results to newInstance. newInstance is the one place that calls the CodeViewModel
 * constructor, with a fixed argument order.
 */
package de.tortanix.bela.bcc.feature.code;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.feature.card.CardEventLogger;
import de.tortanix.bela.bcc.feature.usecase.DeleteCardUseCase;
import de.tortanix.bela.bcc.feature.usecase.GetBelaCodeUseCase;
import de.tortanix.wallet.feature.checkout.CodeEventLogger;
import de.tortanix.wallet.feature.checkout.usecase.GenerateUiCodeUseCase;

import javax.inject.Provider;

public final class CodeViewModel_Factory implements Factory<CodeViewModel> {
  /**
   * Field names mirror the parameter names of newInstance with a Provider suffix, not the types;
   * for example, getCodeValue receives a GetBelaCodeUseCase.
   */
  private final Provider<GetBelaCodeUseCase> getCodeValueProvider;

  private final Provider<DeleteCardUseCase> deleteCardProvider;

  /**
   * Typed as GenerateUiCodeUseCase although the name speaks of a bitmap; it is passed on as
   * generateBitmap.
   */
  private final Provider<GenerateUiCodeUseCase> generateBitmapProvider;

  private final Provider<CodeEventLogger> codeEventLoggerProvider;

  private final Provider<CardEventLogger> cardEventLoggerProvider;

  public CodeViewModel_Factory(Provider<GetBelaCodeUseCase> getCodeValueProvider,
      Provider<DeleteCardUseCase> deleteCardProvider,
      Provider<GenerateUiCodeUseCase> generateBitmapProvider,
      Provider<CodeEventLogger> codeEventLoggerProvider,
      Provider<CardEventLogger> cardEventLoggerProvider) {
    this.getCodeValueProvider = getCodeValueProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.generateBitmapProvider = generateBitmapProvider;
    this.codeEventLoggerProvider = codeEventLoggerProvider;
    this.cardEventLoggerProvider = cardEventLoggerProvider;
  }

  @Override
  public CodeViewModel get() {
    // Every call resolves all five providers again and keeps nothing, so one factory can build
    // several view models. Whether they share dependencies depends only on the providers.
    return newInstance(getCodeValueProvider.get(), deleteCardProvider.get(), generateBitmapProvider.get(), codeEventLoggerProvider.get(), cardEventLoggerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so callers need not use new.
   */
  public static CodeViewModel_Factory create(Provider<GetBelaCodeUseCase> getCodeValueProvider,
      Provider<DeleteCardUseCase> deleteCardProvider,
      Provider<GenerateUiCodeUseCase> generateBitmapProvider,
      Provider<CodeEventLogger> codeEventLoggerProvider,
      Provider<CardEventLogger> cardEventLoggerProvider) {
    return new CodeViewModel_Factory(getCodeValueProvider, deleteCardProvider, generateBitmapProvider, codeEventLoggerProvider, cardEventLoggerProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build the view model without providers;
   * the argument order must match the CodeViewModel constructor.
   */
  public static CodeViewModel newInstance(GetBelaCodeUseCase getCodeValue,
      DeleteCardUseCase deleteCard, GenerateUiCodeUseCase generateBitmap,
      CodeEventLogger codeEventLogger, CardEventLogger cardEventLogger) {
    return new CodeViewModel(getCodeValue, deleteCard, generateBitmap, codeEventLogger, cardEventLogger);
  }
}
