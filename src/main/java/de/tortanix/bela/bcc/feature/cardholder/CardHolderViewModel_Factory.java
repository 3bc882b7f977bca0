/*
 * Builds CardHolderViewModel from a SavedStateHandle and a UserEventLogger from the user feature
 * package. Both providers are kept as given and queried only inside get(), which returns a newly
 * constructed view model each time.
 */
package de.tortanix.bela.bcc.feature.cardholder;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.feature.UserEventLogger;

import javax.inject.Provider;

public final class CardHolderViewModel_Factory implements Factory<CardHolderViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<UserEventLogger> eventLoggerProvider;

  public CardHolderViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public CardHolderViewModel get() {
    // The saved state is resolved first, then the logger, matching the two-argument constructor
    // order that newInstance forwards to.
    return newInstance(savedStateProvider.get(), eventLoggerProvider.get());
  }

  public static CardHolderViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<UserEventLogger> eventLoggerProvider) {
    return new CardHolderViewModel_Factory(savedStateProvider, eventLoggerProvider);
  }

  public static CardHolderViewModel newInstance(SavedStateHandle savedState,
      UserEventLogger eventLogger) {
    return new CardHolderViewModel(savedState, eventLogger);
  }
}
