/*
 * Creates ReceiptDetailsViewModel for Dagger from providers of a SavedStateHandle, an
 * authentication use case and a use case that loads a receipt detail by id. get resolves all three
 * on each call and passes them to newInstance, which calls the view model constructor.
 */
package de.tortanix.wallet.feature.receipt.details;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.wallet.feature.receipt.usecase.GetReceiptDetailByIdUseCase;

import javax.inject.Provider;

public final class ReceiptDetailsViewModel_Factory implements Factory<ReceiptDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetReceiptDetailByIdUseCase> getReceiptProvider;

  public ReceiptDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetReceiptDetailByIdUseCase> getReceiptProvider) {
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.getReceiptProvider = getReceiptProvider;
  }

  @Override
  public ReceiptDetailsViewModel get() {
    // Every get call makes a new view model from a fresh read of each provider; the saved state
    // handle is taken first, matching the constructor's parameter order.
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), getReceiptProvider.get());
  }

  public static ReceiptDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetReceiptDetailByIdUseCase> getReceiptProvider) {
    return new ReceiptDetailsViewModel_Factory(savedStateProvider, authenticationProvider, getReceiptProvider);
  }

  /**
   * Lets callers build the view model from objects they already have, bypassing the providers.
   */
  public static ReceiptDetailsViewModel newInstance(SavedStateHandle savedState,
      AuthenticationUseCase authentication, GetReceiptDetailByIdUseCase getReceipt) {
    return new ReceiptDetailsViewModel(savedState, authentication, getReceipt);
  }
}
