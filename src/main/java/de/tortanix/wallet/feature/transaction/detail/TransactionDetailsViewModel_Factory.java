/*
 * Builds TransactionDetailsViewModel for Dagger from providers of saved state, authentication, a
 * use case that loads a transaction with its receipt, and the event logger. The constructor and
 * create only store the four providers. get resolves each one once per call, in parameter order,
 * and passes them to newInstance, the sole caller of the ViewModel constructor. The structure
 * mirrors ReceiptListViewModel_Factory and differs only in the third dependency.
 */
package de.tortanix.wallet.feature.transaction.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.wallet.feature.transaction.TransactionEventLogger;
import de.tortanix.wallet.feature.transaction.usecase.GetTransactionWithReceiptByIdUseCase;

import javax.inject.Provider;

public final class TransactionDetailsViewModel_Factory implements Factory<TransactionDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  /**
   * This is the only dependency that differs from ReceiptListViewModel_Factory. Changing its type
   * means updating the constructor, create and newInstance together.
   */
  private final Provider<GetTransactionWithReceiptByIdUseCase> getTransactionProvider;

  private final Provider<TransactionEventLogger> eventLoggerProvider;

  public TransactionDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetTransactionWithReceiptByIdUseCase> getTransactionProvider,
      Provider<TransactionEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.getTransactionProvider = getTransactionProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Returns a new ViewModel on every call. The providers are invoked left to right, so a provider
   * that throws stops construction before the later ones run.
   */
  @Override
  public TransactionDetailsViewModel get() {
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), getTransactionProvider.get(), eventLoggerProvider.get());
  }

  public static TransactionDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetTransactionWithReceiptByIdUseCase> getTransactionProvider,
      Provider<TransactionEventLogger> eventLoggerProvider) {
    return new TransactionDetailsViewModel_Factory(savedStateProvider, authenticationProvider, getTransactionProvider, eventLoggerProvider);
  }

  public static TransactionDetailsViewModel newInstance(SavedStateHandle savedState,
      AuthenticationUseCase authenticationUseCase,
      GetTransactionWithReceiptByIdUseCase getTransactionWithReceiptByIdUseCase,
      TransactionEventLogger eventLogger) {
    return new TransactionDetailsViewModel(savedState, authenticationUseCase, getTransactionWithReceiptByIdUseCase, eventLogger);
  }
}
