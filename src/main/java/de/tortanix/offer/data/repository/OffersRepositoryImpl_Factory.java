/*
 * Builds an OffersRepositoryImpl from a local and a remote offer data source, each taken from its
 * own Provider at the moment get() runs. create() only wraps the two providers, and newInstance()
 * is the bare constructor call for a caller that already holds both sources.
 */
package de.tortanix.offer.data.repository;

import dagger.internal.Factory;

import de.tortanix.offer.data.datasource.OfferLocalDataSource;
import de.tortanix.offer.data.datasource.OfferRemoteDataSource;

import javax.inject.Provider;

public final class OffersRepositoryImpl_Factory implements Factory<OffersRepositoryImpl> {
  private final Provider<OfferLocalDataSource> localDataSourceProvider;

  private final Provider<OfferRemoteDataSource> remoteDataSourceProvider;

  public OffersRepositoryImpl_Factory(Provider<OfferLocalDataSource> localDataSourceProvider,
      Provider<OfferRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public OffersRepositoryImpl get() {
    // The local provider is asked before the remote one. Each call builds a new repository, so
    // whether the sources are shared depends solely on how their providers are scoped.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static OffersRepositoryImpl_Factory create(
      Provider<OfferLocalDataSource> localDataSourceProvider,
      Provider<OfferRemoteDataSource> remoteDataSourceProvider) {
    return new OffersRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static OffersRepositoryImpl newInstance(OfferLocalDataSource localDataSource,
      OfferRemoteDataSource remoteDataSource) {
    return new OffersRepositoryImpl(localDataSource, remoteDataSource);
  }
}
