/*
 * Builds DevicesRepositoryImpl from four dependencies: a CoroutineScope, an ApiClient, and local
 * and remote device data sources. The constructor only stores the providers. get() resolves each
 * provider in constructor-parameter order and passes the results to newInstance, which calls the
 * DevicesRepositoryImpl constructor directly. create is the static way to obtain the factory, and
 * newInstance can be used on its own when the four dependencies are already in hand.
 */
package de.tortanix.user.data.repository;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;
import de.tortanix.user.data.datasource.DeviceLocalDataSource;
import de.tortanix.user.data.datasource.DeviceRemoteDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DevicesRepositoryImpl_Factory implements Factory<DevicesRepositoryImpl> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<DeviceLocalDataSource> localDataSourceProvider;

  private final Provider<DeviceRemoteDataSource> remoteDataSourceProvider;

  public DevicesRepositoryImpl_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<DeviceLocalDataSource> localDataSourceProvider,
      Provider<DeviceRemoteDataSource> remoteDataSourceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.apiClientProvider = apiClientProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DevicesRepositoryImpl get() {
    // Every call builds a new DevicesRepositoryImpl, so any reuse has to come from whatever
    // binding wraps this factory.
    return newInstance(externalScopeProvider.get(), apiClientProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static DevicesRepositoryImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<ApiClient> apiClientProvider,
      Provider<DeviceLocalDataSource> localDataSourceProvider,
      Provider<DeviceRemoteDataSource> remoteDataSourceProvider) {
    return new DevicesRepositoryImpl_Factory(externalScopeProvider, apiClientProvider, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static DevicesRepositoryImpl newInstance(CoroutineScope externalScope,
      ApiClient apiClient, DeviceLocalDataSource localDataSource,
      DeviceRemoteDataSource remoteDataSource) {
    // The argument order must match the DevicesRepositoryImpl constructor: scope, client, local
    // source, then remote source.
    return new DevicesRepositoryImpl(externalScope, apiClient, localDataSource, remoteDataSource);
  }
}
