/*
 * Creates GetTransactionWithReceiptByIdUseCase objects for Dagger from two Providers, one for
 * transactions and one for receipts. Both are stored at construction and resolved only when get
 * runs, then handed to newInstance, which calls the use-case constructor. Nothing else is cached,
 * so each get yields a separate use case.
 */
package de.tortanix.wallet.feature.transaction.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.ReceiptsRepository;
import de.tortanix.wallet.domain.repository.TransactionsRepository;

import javax.inject.Provider;

public final class GetTransactionWithReceiptByIdUseCase_Factory implements Factory<GetTransactionWithReceiptByIdUseCase> {
  /**
   * Supplies the first constructor argument; its order relative to the receipts Provider must
   * match the use-case constructor.
   */
  private final Provider<TransactionsRepository> transactionsRepositoryProvider;

  /**
   * Supplies the second constructor argument.
   */
  private final Provider<ReceiptsRepository> receiptsRepositoryProvider;

  public GetTransactionWithReceiptByIdUseCase_Factory(
      Provider<TransactionsRepository> transactionsRepositoryProvider,
      Provider<ReceiptsRepository> receiptsRepositoryProvider) {
    this.transactionsRepositoryProvider = transactionsRepositoryProvider;
    this.receiptsRepositoryProvider = receiptsRepositoryProvider;
  }

  @Override
  public GetTransactionWithReceiptByIdUseCase get() {
    return newInstance(transactionsRepositoryProvider.get(), receiptsRepositoryProvider.get());
  }

  public static GetTransactionWithReceiptByIdUseCase_Factory create(
      Provider<TransactionsRepository> transactionsRepositoryProvider,
      Provider<ReceiptsRepository> receiptsRepositoryProvider) {
    return new GetTransactionWithReceiptByIdUseCase_Factory(transactionsRepositoryProvider, receiptsRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the use case directly; the arguments
   * reach the constructor unchanged and unchecked.
   */
  public static GetTransactionWithReceiptByIdUseCase newInstance(
      TransactionsRepository transactionsRepository, ReceiptsRepository receiptsRepository) {
    return new GetTransactionWithReceiptByIdUseCase(transactionsRepository, receiptsRepository);
  }
}
