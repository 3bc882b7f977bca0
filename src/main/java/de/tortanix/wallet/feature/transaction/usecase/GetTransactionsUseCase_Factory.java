/*
 * Creates GetTransactionsUseCase objects for Dagger from one TransactionsRepository Provider. The
 * constructor and create only keep the Provider; get resolves it and passes the repository to
 * newInstance, producing a new use case per call.
 */
package de.tortanix.wallet.feature.transaction.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.TransactionsRepository;

import javax.inject.Provider;

public final class GetTransactionsUseCase_Factory implements Factory<GetTransactionsUseCase> {
  /**
   * Looked up on each get call rather than once, so the repository's lifetime is set by this
   * Provider's scope.
   */
  private final Provider<TransactionsRepository> transactionsRepositoryProvider;

  public GetTransactionsUseCase_Factory(
      Provider<TransactionsRepository> transactionsRepositoryProvider) {
    this.transactionsRepositoryProvider = transactionsRepositoryProvider;
  }

  @Override
  public GetTransactionsUseCase get() {
    return newInstance(transactionsRepositoryProvider.get());
  }

  public static GetTransactionsUseCase_Factory create(
      Provider<TransactionsRepository> transactionsRepositoryProvider) {
    return new GetTransactionsUseCase_Factory(transactionsRepositoryProvider);
  }

  /**
   * Builds the use case from an existing repository without going through any Provider.
   */
  public static GetTransactionsUseCase newInstance(TransactionsRepository transactionsRepository) {
    return new GetTransactionsUseCase(transactionsRepository);
  }
}
