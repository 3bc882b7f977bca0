/*
 * Builds TransactionsRepositoryImpl objects from four providers: a coroutine scope, an API client,
 * and the local and remote transaction data sources. The constructor and the static create method
 * only store the providers. Each get call fetches one value from every provider and passes them to
 * newInstance, which calls the repository constructor. The factory holds no repository between
 * calls, so every get call returns a fresh object, and any sharing of dependencies comes from the
 * providers alone.
 */
package de.tortanix.wallet.data.repository;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;
import de.tortanix.wallet.data.datasource.transaction.TransactionLocalDataSource;
import de.tortanix.wallet.data.datasource.transaction.TransactionRemoteDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TransactionsRepositoryImpl_Factory implements Factory<TransactionsRepositoryImpl> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<TransactionLocalDataSource> localDataSourceProvider;

  private final Provider<TransactionRemoteDataSource> remoteDataSourceProvider;

  public TransactionsRepositoryImpl_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<TransactionLocalDataSource> localDataSourceProvider,
      Provider<TransactionRemoteDataSource> remoteDataSourceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.apiClientProvider = apiClientProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public TransactionsRepositoryImpl get() {
    // Values are pulled in parameter order, scope, client, local, remote. A provider that throws
    // ends the call before the repository constructor runs.
    return newInstance(externalScopeProvider.get(), apiClientProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static TransactionsRepositoryImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<ApiClient> apiClientProvider,
      Provider<TransactionLocalDataSource> localDataSourceProvider,
      Provider<TransactionRemoteDataSource> remoteDataSourceProvider) {
    return new TransactionsRepositoryImpl_Factory(externalScopeProvider, apiClientProvider, localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Builds the repository from values already in hand; keeping get routed through this method
   * means a new constructor parameter has to be added here, in get and in the stored providers
   * together.
   */
  public static TransactionsRepositoryImpl newInstance(CoroutineScope externalScope,
      ApiClient apiClient, TransactionLocalDataSource localDataSource,
      TransactionRemoteDataSource remoteDataSource) {
    return new TransactionsRepositoryImpl(externalScope, apiClient, localDataSource, remoteDataSource);
  }
}
