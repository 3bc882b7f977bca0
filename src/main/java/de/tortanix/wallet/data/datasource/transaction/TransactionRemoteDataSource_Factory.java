/*
 * Builds TransactionRemoteDataSource objects for Dagger; get resolves a TransactionApi from the
 * stored provider and newInstance hands it to the constructor, one new data source per call.
 */
package de.tortanix.wallet.data.datasource.transaction;

import dagger.internal.Factory;

import de.tortanix.wallet.data.api.transaction.TransactionApi;

import javax.inject.Provider;

public final class TransactionRemoteDataSource_Factory implements Factory<TransactionRemoteDataSource> {
  private final Provider<TransactionApi> apiProvider;

  public TransactionRemoteDataSource_Factory(Provider<TransactionApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TransactionRemoteDataSource get() {
    // The API is resolved here rather than when the factory is built, which defers the lookup
    // until a data source is requested.
    return newInstance(apiProvider.get());
  }

  public static TransactionRemoteDataSource_Factory create(Provider<TransactionApi> apiProvider) {
    return new TransactionRemoteDataSource_Factory(apiProvider);
  }

  public static TransactionRemoteDataSource newInstance(TransactionApi api) {
    return new TransactionRemoteDataSource(api);
  }
}
