/*
 * Builds ReceiptListViewModel for Dagger from providers of saved state, authentication, a
 * receipt-by-transaction use case and the transaction event logger. The constructor and create
 * only store the providers and call none of them. Each get pulls a value from every provider in
 * constructor-parameter order and hands them to newInstance, the one place the ViewModel
 * constructor is invoked.
 */
package de.tortanix.wallet.feature.receipt.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.wallet.feature.receipt.usecase.GetReceiptByTransactionIdUseCase;
import de.tortanix.wallet.feature.transaction.TransactionEventLogger;

import javax.inject.Provider;

public final class ReceiptListViewModel_Factory implements Factory<ReceiptListViewModel> {
  /**
   * Providers are kept instead of values, so whether a dependency is shared or new for each
   * ViewModel is decided by whoever supplies the provider.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetReceiptByTransactionIdUseCase> getReceiptProvider;

  private final Provider<TransactionEventLogger> eventLoggerProvider;

  public ReceiptListViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetReceiptByTransactionIdUseCase> getReceiptProvider,
      Provider<TransactionEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.getReceiptProvider = getReceiptProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Returns a new ViewModel on every call. The providers are asked left to right, so if one
   * throws, the later ones are never called and no ViewModel is built.
   */
  @Override
  public ReceiptListViewModel get() {
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), getReceiptProvider.get(), eventLoggerProvider.get());
  }

  public static ReceiptListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetReceiptByTransactionIdUseCase> getReceiptProvider,
      Provider<TransactionEventLogger> eventLoggerProvider) {
    return new ReceiptListViewModel_Factory(savedStateProvider, authenticationProvider, getReceiptProvider, eventLoggerProvider);
  }

  /**
   * Lets callers that already hold all four dependencies build the ViewModel without going through
   * providers.
   */
  public static ReceiptListViewModel newInstance(SavedStateHandle savedState,
      AuthenticationUseCase authenticationUseCase,
      GetReceiptByTransactionIdUseCase getReceiptByTransactionIdUseCase,
      TransactionEventLogger eventLogger) {
    return new ReceiptListViewModel(savedState, authenticationUseCase, getReceiptByTransactionIdUseCase, eventLogger);
  }
}
