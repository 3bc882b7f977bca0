/*
 * Builds ReceiptRemoteDataSource objects for Dagger from a TransactionApi provider; each get
 * resolves the API and newInstance passes it to the constructor.
 */
package de.tortanix.wallet.data.datasource.receipt;

import dagger.internal.Factory;

import de.tortanix.wallet.data.api.transaction.TransactionApi;

import javax.inject.Provider;

public final class ReceiptRemoteDataSource_Factory implements Factory<ReceiptRemoteDataSource> {
  /**
   * This is typed to TransactionApi, the same API type the transaction remote factory takes, so
   * receipts and transactions depend on one API type.
   */
  private final Provider<TransactionApi> apiProvider;

  public ReceiptRemoteDataSource_Factory(Provider<TransactionApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ReceiptRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static ReceiptRemoteDataSource_Factory create(Provider<TransactionApi> apiProvider) {
    return new ReceiptRemoteDataSource_Factory(apiProvider);
  }

  public static ReceiptRemoteDataSource newInstance(TransactionApi api) {
    return new ReceiptRemoteDataSource(api);
  }
}
