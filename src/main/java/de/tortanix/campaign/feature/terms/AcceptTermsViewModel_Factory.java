/*
 * Builds AcceptTermsViewModel objects for Dagger from a single SavedStateHandle provider, which is
 * read on each get() and passed to the view model constructor through newInstance().
 */
package de.tortanix.campaign.feature.terms;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptTermsViewModel_Factory implements Factory<AcceptTermsViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  public AcceptTermsViewModel_Factory(Provider<SavedStateHandle> savedStateProvider) {
    this.savedStateProvider = savedStateProvider;
  }

  @Override
  public AcceptTermsViewModel get() {
    // Each call reads the provider again and returns a new view model.
    return newInstance(savedStateProvider.get());
  }

  public static AcceptTermsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider) {
    return new AcceptTermsViewModel_Factory(savedStateProvider);
  }

  /**
   * Static, so a caller that already holds a SavedStateHandle can build the view model directly.
   */
  public static AcceptTermsViewModel newInstance(SavedStateHandle savedState) {
    return new AcceptTermsViewModel(savedState);
  }
}
