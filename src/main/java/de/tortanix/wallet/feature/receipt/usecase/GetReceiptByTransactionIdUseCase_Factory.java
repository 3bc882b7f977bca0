/*
 * Creates GetReceiptByTransactionIdUseCase from providers of the transactions and receipts
 * repositories. create only wraps the providers in a new factory, so nothing is resolved until get
 * runs. get then resolves both providers anew and forwards the results to newInstance.
 */
package de.tortanix.wallet.feature.receipt.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.ReceiptsRepository;
import de.tortanix.wallet.domain.repository.TransactionsRepository;

import javax.inject.Provider;

public final class GetReceiptByTransactionIdUseCase_Factory implements Factory<GetReceiptByTransactionIdUseCase> {
  private final Provider<TransactionsRepository> transactionsRepositoryProvider;

  private final Provider<ReceiptsRepository> receiptsRepositoryProvider;

  public GetReceiptByTransactionIdUseCase_Factory(
      Provider<TransactionsRepository> transactionsRepositoryProvider,
      Provider<ReceiptsRepository> receiptsRepositoryProvider) {
    this.transactionsRepositoryProvider = transactionsRepositoryProvider;
    this.receiptsRepositoryProvider = receiptsRepositoryProvider;
  }

  /**
   * The transactions repository is fetched before the receipts repository, matching the
   * constructor's parameter order. Because the two types differ, swapping the arguments would not
   * compile.
   */
  @Override
  public GetReceiptByTransactionIdUseCase get() {
    return newInstance(transactionsRepositoryProvider.get(), receiptsRepositoryProvider.get());
  }

  public static GetReceiptByTransactionIdUseCase_Factory create(
      Provider<TransactionsRepository> transactionsRepositoryProvider,
      Provider<ReceiptsRepository> receiptsRepositoryProvider) {
    return new GetReceiptByTransactionIdUseCase_Factory(transactionsRepositoryProvider, receiptsRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both repositories, bypassing the
   * providers.
   */
  public static GetReceiptByTransactionIdUseCase newInstance(
      TransactionsRepository transactionsRepository, ReceiptsRepository receiptsRepository) {
    return new GetReceiptByTransactionIdUseCase(transactionsRepository, receiptsRepository);
  }
}
