/*
 * Dagger factory that builds a VersionRepositoryImpl from a VersionRemoteDataSource and an
 * InfoRepository. get resolves both providers and hands the results to newInstance, which calls
 * the constructor with the data source first.
 */
package de.tortanix.version.data.repository;

import dagger.internal.Factory;

import de.tortanix.info.domain.repository.InfoRepository;
import de.tortanix.version.data.datasource.VersionRemoteDataSource;

import javax.inject.Provider;

public final class VersionRepositoryImpl_Factory implements Factory<VersionRepositoryImpl> {
  private final Provider<VersionRemoteDataSource> remoteDataSourceProvider;

  private final Provider<InfoRepository> infoRepositoryProvider;

  public VersionRepositoryImpl_Factory(Provider<VersionRemoteDataSource> remoteDataSourceProvider,
      Provider<InfoRepository> infoRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  @Override
  public VersionRepositoryImpl get() {
    // Both dependencies are fetched again on every call, so this factory caches no repository; any
    // reuse depends on how the component scopes the bindings behind the providers.
    return newInstance(remoteDataSourceProvider.get(), infoRepositoryProvider.get());
  }

  public static VersionRepositoryImpl_Factory create(
      Provider<VersionRemoteDataSource> remoteDataSourceProvider,
      Provider<InfoRepository> infoRepositoryProvider) {
    return new VersionRepositoryImpl_Factory(remoteDataSourceProvider, infoRepositoryProvider);
  }

  public static VersionRepositoryImpl newInstance(VersionRemoteDataSource remoteDataSource,
      InfoRepository infoRepository) {
    return new VersionRepositoryImpl(remoteDataSource, infoRepository);
  }
}
