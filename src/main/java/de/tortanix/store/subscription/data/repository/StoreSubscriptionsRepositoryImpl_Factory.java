/*
 * Builds StoreSubscriptionsRepositoryImpl from four providers: a coroutine scope, an API client, a
 * local data source and a remote data source. get() takes one value from each and calls
 * newInstance. newInstance passes them to the constructor in that same order. The result feeds the
 * StoreSubscriptionsRepository binding in RepositoryModule.
 */
package de.tortanix.store.subscription.data.repository;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;
import de.tortanix.store.subscription.data.datasource.StoreSubscriptionLocalDataSource;
import de.tortanix.store.subscription.data.datasource.StoreSubscriptionRemoteDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class StoreSubscriptionsRepositoryImpl_Factory implements Factory<StoreSubscriptionsRepositoryImpl> {
  /**
   * Supplies the CoroutineScope handed to the repository constructor as its external scope.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<StoreSubscriptionLocalDataSource> localDataSourceProvider;

  private final Provider<StoreSubscriptionRemoteDataSource> remoteDataSourceProvider;

  /**
   * The parameter order here must match create() and newInstance, since all three pass the four
   * providers or values by position.
   */
  public StoreSubscriptionsRepositoryImpl_Factory(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<StoreSubscriptionLocalDataSource> localDataSourceProvider,
      Provider<StoreSubscriptionRemoteDataSource> remoteDataSourceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.apiClientProvider = apiClientProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public StoreSubscriptionsRepositoryImpl get() {
    // Calls the providers left to right, scope first, and passes the results straight to the
    // constructor with no null checks.
    return newInstance(externalScopeProvider.get(), apiClientProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static StoreSubscriptionsRepositoryImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<ApiClient> apiClientProvider,
      Provider<StoreSubscriptionLocalDataSource> localDataSourceProvider,
      Provider<StoreSubscriptionRemoteDataSource> remoteDataSourceProvider) {
    return new StoreSubscriptionsRepositoryImpl_Factory(externalScopeProvider, apiClientProvider, localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Lets a caller build the repository directly from ready-made values, skipping the providers.
   */
  public static StoreSubscriptionsRepositoryImpl newInstance(CoroutineScope externalScope,
      ApiClient apiClient, StoreSubscriptionLocalDataSource localDataSource,
      StoreSubscriptionRemoteDataSource remoteDataSource) {
    return new StoreSubscriptionsRepositoryImpl(externalScope, apiClient, localDataSource, remoteDataSource);
  }
}
