/*
 * Creates GetPaymentMethodTransactionsUseCase objects for Dagger from a single
 * TransactionsRepository Provider. The Provider is stored at construction and resolved only inside
 * get, which forwards the repository to newInstance.
 */
package de.tortanix.wallet.feature.transaction.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.TransactionsRepository;

import javax.inject.Provider;

public final class GetPaymentMethodTransactionsUseCase_Factory implements Factory<GetPaymentMethodTransactionsUseCase> {
  /**
   * Resolved on every get call, so the repository instance each use case receives follows this
   * Provider's scoping.
   */
  private final Provider<TransactionsRepository> transactionsRepositoryProvider;

  public GetPaymentMethodTransactionsUseCase_Factory(
      Provider<TransactionsRepository> transactionsRepositoryProvider) {
    this.transactionsRepositoryProvider = transactionsRepositoryProvider;
  }

  @Override
  public GetPaymentMethodTransactionsUseCase get() {
    return newInstance(transactionsRepositoryProvider.get());
  }

  public static GetPaymentMethodTransactionsUseCase_Factory create(
      Provider<TransactionsRepository> transactionsRepositoryProvider) {
    return new GetPaymentMethodTransactionsUseCase_Factory(transactionsRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository; the argument is passed
   * through unchecked.
   */
  public static GetPaymentMethodTransactionsUseCase newInstance(
      TransactionsRepository transactionsRepository) {
    return new GetPaymentMethodTransactionsUseCase(transactionsRepository);
  }
}
