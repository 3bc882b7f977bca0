/*
 * Assembles AddCardViewModel from a SavedStateHandle, a use case that looks a card up by code, a
 * use case that adds a card, and a CardEventLogger. The four providers are stored at construction
 * and read only in get(), which builds a new view model on each call via newInstance.
 */
package de.tortanix.bela.bcc.feature.card;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.feature.usecase.AddCardUseCase;
import de.tortanix.bela.bcc.feature.usecase.GetCardByCodeUseCase;

import javax.inject.Provider;

public final class AddCardViewModel_Factory implements Factory<AddCardViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetCardByCodeUseCase> getCardProvider;

  private final Provider<AddCardUseCase> addCardProvider;

  private final Provider<CardEventLogger> eventLoggerProvider;

  public AddCardViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetCardByCodeUseCase> getCardProvider, Provider<AddCardUseCase> addCardProvider,
      Provider<CardEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.getCardProvider = getCardProvider;
    this.addCardProvider = addCardProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public AddCardViewModel get() {
    // Arguments go in the order newInstance and the AddCardViewModel constructor expect: saved
    // state, lookup use case, add use case, logger; the types all differ, so a swapped pair would
    // not compile.
    return newInstance(savedStateProvider.get(), getCardProvider.get(), addCardProvider.get(), eventLoggerProvider.get());
  }

  public static AddCardViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetCardByCodeUseCase> getCardProvider, Provider<AddCardUseCase> addCardProvider,
      Provider<CardEventLogger> eventLoggerProvider) {
    return new AddCardViewModel_Factory(savedStateProvider, getCardProvider, addCardProvider, eventLoggerProvider);
  }

  public static AddCardViewModel newInstance(SavedStateHandle savedState,
      GetCardByCodeUseCase getCardByCode, AddCardUseCase addCard, CardEventLogger eventLogger) {
    return new AddCardViewModel(savedState, getCardByCode, addCard, eventLogger);
  }
}
