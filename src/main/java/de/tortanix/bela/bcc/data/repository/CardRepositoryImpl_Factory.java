/*
 * Builds CardRepositoryImpl from three injected dependencies: a CoroutineScope, a local data
 * source and a remote data source. Each get() resolves all three providers anew and calls the
 * constructor through newInstance, so whether those dependencies are shared depends on how their
 * providers are scoped, not on this class.
 */
package de.tortanix.bela.bcc.data.repository;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.data.datasource.CardLocalDataSource;
import de.tortanix.bela.bcc.data.datasource.CardRemoteDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CardRepositoryImpl_Factory implements Factory<CardRepositoryImpl> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CardLocalDataSource> localDataSourceProvider;

  private final Provider<CardRemoteDataSource> remoteDataSourceProvider;

  public CardRepositoryImpl_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<CardLocalDataSource> localDataSourceProvider,
      Provider<CardRemoteDataSource> remoteDataSourceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public CardRepositoryImpl get() {
    // Providers are read in constructor-argument order (scope, then local, then remote); the
    // newInstance parameters must stay in step with the CardRepositoryImpl constructor.
    return newInstance(externalScopeProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static CardRepositoryImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CardLocalDataSource> localDataSourceProvider,
      Provider<CardRemoteDataSource> remoteDataSourceProvider) {
    return new CardRepositoryImpl_Factory(externalScopeProvider, localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Static so callers that already hold the three dependencies can build the repository without
   * wrapping them in providers.
   */
  public static CardRepositoryImpl newInstance(CoroutineScope externalScope,
      CardLocalDataSource localDataSource, CardRemoteDataSource remoteDataSource) {
    return new CardRepositoryImpl(externalScope, localDataSource, remoteDataSource);
  }
}
