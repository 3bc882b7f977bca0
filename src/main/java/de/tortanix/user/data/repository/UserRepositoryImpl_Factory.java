/*
 * Builds UserRepositoryImpl from a CoroutineScope, an ApiClient, and the user local and remote
 * data sources. The constructor stores the four providers unchanged. get() resolves them in
 * parameter order and hands the values to newInstance, which invokes the UserRepositoryImpl
 * constructor. Callers that already hold the dependencies can call newInstance directly, and
 * create offers a static path to a factory instance.
 */
package de.tortanix.user.data.repository;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;
import de.tortanix.user.data.datasource.UserLocalDataSource;
import de.tortanix.user.data.datasource.UserRemoteDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UserLocalDataSource> localDataSourceProvider;

  private final Provider<UserRemoteDataSource> remoteDataSourceProvider;

  public UserRepositoryImpl_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<UserLocalDataSource> localDataSourceProvider,
      Provider<UserRemoteDataSource> remoteDataSourceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.apiClientProvider = apiClientProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // No instance is kept between calls, so each get() returns a new UserRepositoryImpl built from
    // freshly resolved dependencies.
    return newInstance(externalScopeProvider.get(), apiClientProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static UserRepositoryImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<ApiClient> apiClientProvider,
      Provider<UserLocalDataSource> localDataSourceProvider,
      Provider<UserRemoteDataSource> remoteDataSourceProvider) {
    return new UserRepositoryImpl_Factory(externalScopeProvider, apiClientProvider, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static UserRepositoryImpl newInstance(CoroutineScope externalScope, ApiClient apiClient,
      UserLocalDataSource localDataSource, UserRemoteDataSource remoteDataSource) {
    // The parameter order of scope, API client, local source and remote source mirrors the
    // constructor, and swapping the two source types would fail to compile.
    return new UserRepositoryImpl(externalScope, apiClient, localDataSource, remoteDataSource);
  }
}
