/*
 * Builds TransactionListViewModel objects for Dagger from six Providers, one per constructor
 * argument. The constructor and create only store those Providers, so nothing is resolved until
 * get runs. Each get call asks every Provider for a value and passes the results to newInstance,
 * which calls the ViewModel constructor directly. The factory keeps no other state, so one factory
 * can serve any number of get calls.
 */
package de.tortanix.wallet.feature.transaction.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.user.domain.usecase.AuthenticationUseCase;
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase;
import de.tortanix.wallet.feature.transaction.TransactionEventLogger;
import de.tortanix.wallet.feature.transaction.usecase.GetPaymentMethodTransactionsUseCase;
import de.tortanix.wallet.feature.transaction.usecase.GetTransactionsUseCase;

import javax.inject.Provider;

public final class TransactionListViewModel_Factory implements Factory<TransactionListViewModel> {
  /**
   * Providers are kept rather than resolved values so each get call fetches its dependencies at
   * that moment; whether those are new or shared objects depends on how each Provider is scoped.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<AuthenticationUseCase> authenticationProvider;

  private final Provider<GetTransactionsUseCase> getTransactionsProvider;

  private final Provider<GetPaymentMethodTransactionsUseCase> getPaymentMethodTransactionsProvider;

  private final Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider;

  private final Provider<TransactionEventLogger> eventLoggerProvider;

  public TransactionListViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetTransactionsUseCase> getTransactionsProvider,
      Provider<GetPaymentMethodTransactionsUseCase> getPaymentMethodTransactionsProvider,
      Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider,
      Provider<TransactionEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.authenticationProvider = authenticationProvider;
    this.getTransactionsProvider = getTransactionsProvider;
    this.getPaymentMethodTransactionsProvider = getPaymentMethodTransactionsProvider;
    this.getPaymentMethodProvider = getPaymentMethodProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Each call constructs a new TransactionListViewModel, calling every Provider's get once, in the
   * order of the constructor arguments.
   */
  @Override
  public TransactionListViewModel get() {
    return newInstance(savedStateProvider.get(), authenticationProvider.get(), getTransactionsProvider.get(), getPaymentMethodTransactionsProvider.get(), getPaymentMethodProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same six Providers in the same order.
   */
  public static TransactionListViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<AuthenticationUseCase> authenticationProvider,
      Provider<GetTransactionsUseCase> getTransactionsProvider,
      Provider<GetPaymentMethodTransactionsUseCase> getPaymentMethodTransactionsProvider,
      Provider<GetPaymentMethodByIdUseCase> getPaymentMethodProvider,
      Provider<TransactionEventLogger> eventLoggerProvider) {
    return new TransactionListViewModel_Factory(savedStateProvider, authenticationProvider, getTransactionsProvider, getPaymentMethodTransactionsProvider, getPaymentMethodProvider, eventLoggerProvider);
  }

  /**
   * Skips the Providers entirely, so code that already holds all six dependencies can build the
   * ViewModel; the arguments go to the constructor unchanged, with no null checks here.
   */
  public static TransactionListViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthenticationUseCase authenticationUseCase, GetTransactionsUseCase getTransactionsUseCase,
      GetPaymentMethodTransactionsUseCase getPaymentMethodTransactionsUseCase,
      GetPaymentMethodByIdUseCase getPaymentMethodByIdUseCase,
      TransactionEventLogger eventLogger) {
    return new TransactionListViewModel(savedStateHandle, authenticationUseCase, getTransactionsUseCase, getPaymentMethodTransactionsUseCase, getPaymentMethodByIdUseCase, eventLogger);
  }
}
