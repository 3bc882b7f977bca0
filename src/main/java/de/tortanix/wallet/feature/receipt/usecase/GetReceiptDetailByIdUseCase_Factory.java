/*
 * Creates GetReceiptDetailByIdUseCase from an Android Context provider and a receipts repository
 * provider. The constructor and create only store the providers. Each get fetches one value from
 * each provider and forwards them to newInstance, the single place the use case is constructed.
 */
package de.tortanix.wallet.feature.receipt.usecase;

import android.content.Context;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.ReceiptsRepository;

import javax.inject.Provider;

public final class GetReceiptDetailByIdUseCase_Factory implements Factory<GetReceiptDetailByIdUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<ReceiptsRepository> receiptsRepositoryProvider;

  public GetReceiptDetailByIdUseCase_Factory(Provider<Context> contextProvider,
      Provider<ReceiptsRepository> receiptsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.receiptsRepositoryProvider = receiptsRepositoryProvider;
  }

  /**
   * Which Context the use case receives depends entirely on the provider; this factory passes on
   * whatever instance it gets.
   */
  @Override
  public GetReceiptDetailByIdUseCase get() {
    return newInstance(contextProvider.get(), receiptsRepositoryProvider.get());
  }

  public static GetReceiptDetailByIdUseCase_Factory create(Provider<Context> contextProvider,
      Provider<ReceiptsRepository> receiptsRepositoryProvider) {
    return new GetReceiptDetailByIdUseCase_Factory(contextProvider, receiptsRepositoryProvider);
  }

  public static GetReceiptDetailByIdUseCase newInstance(Context context,
      ReceiptsRepository receiptsRepository) {
    return new GetReceiptDetailByIdUseCase(context, receiptsRepository);
  }
}
