/*
 * Builds ReceiptsRepositoryImpl objects from four providers: a coroutine scope, an API client, and
 * the local and remote receipt data sources. The constructor and create only keep the providers.
 * Each get call asks every provider once and passes the results to newInstance, which runs the
 * repository constructor. No repository is cached here, so each get call returns a new object,
 * while sharing of the scope or client depends on the provider bindings.
 */
package de.tortanix.wallet.data.repository;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;
import de.tortanix.wallet.data.datasource.receipt.ReceiptLocalDataSource;
import de.tortanix.wallet.data.datasource.receipt.ReceiptRemoteDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReceiptsRepositoryImpl_Factory implements Factory<ReceiptsRepositoryImpl> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ReceiptLocalDataSource> localDataSourceProvider;

  private final Provider<ReceiptRemoteDataSource> remoteDataSourceProvider;

  public ReceiptsRepositoryImpl_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<ReceiptLocalDataSource> localDataSourceProvider,
      Provider<ReceiptRemoteDataSource> remoteDataSourceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.apiClientProvider = apiClientProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ReceiptsRepositoryImpl get() {
    // Arguments are fetched left to right in constructor-parameter order. If any provider fails,
    // the later providers are not asked and no repository is built.
    return newInstance(externalScopeProvider.get(), apiClientProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static ReceiptsRepositoryImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<ApiClient> apiClientProvider,
      Provider<ReceiptLocalDataSource> localDataSourceProvider,
      Provider<ReceiptRemoteDataSource> remoteDataSourceProvider) {
    return new ReceiptsRepositoryImpl_Factory(externalScopeProvider, apiClientProvider, localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Static path for callers that hold ready values. get uses it too, so a change to the repository
   * constructor only needs to be reflected here and in the provider list.
   */
  public static ReceiptsRepositoryImpl newInstance(CoroutineScope externalScope,
      ApiClient apiClient, ReceiptLocalDataSource localDataSource,
      ReceiptRemoteDataSource remoteDataSource) {
    return new ReceiptsRepositoryImpl(externalScope, apiClient, localDataSource, remoteDataSource);
  }
}
