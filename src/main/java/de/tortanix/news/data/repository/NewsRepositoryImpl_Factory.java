/*
 * Constructs NewsRepositoryImpl for Dagger from a NewsLocalDataSource and a NewsRemoteDataSource,
 * each obtained from its own provider. It produces the same NewsRepositoryImpl type that
 * NewsModule_ProvideNewsRepositoryFactory takes as input.
 */
package de.tortanix.news.data.repository;

import dagger.internal.Factory;

import de.tortanix.news.data.datasource.NewsLocalDataSource;
import de.tortanix.news.data.datasource.NewsRemoteDataSource;

import javax.inject.Provider;

public final class NewsRepositoryImpl_Factory implements Factory<NewsRepositoryImpl> {
  private final Provider<NewsLocalDataSource> localDataSourceProvider;

  private final Provider<NewsRemoteDataSource> remoteDataSourceProvider;

  public NewsRepositoryImpl_Factory(Provider<NewsLocalDataSource> localDataSourceProvider,
      Provider<NewsRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    // The local source is resolved before the remote one, matching the constructor's parameter
    // order; each call yields a new repository object.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static NewsRepositoryImpl_Factory create(
      Provider<NewsLocalDataSource> localDataSourceProvider,
      Provider<NewsRemoteDataSource> remoteDataSourceProvider) {
    return new NewsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Callers that already hold both data sources can build the repository here without providers;
   * neither argument is checked for null.
   */
  public static NewsRepositoryImpl newInstance(NewsLocalDataSource localDataSource,
      NewsRemoteDataSource remoteDataSource) {
    return new NewsRepositoryImpl(localDataSource, remoteDataSource);
  }
}
