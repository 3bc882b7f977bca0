/*
 * Builds StoresRepositoryImpl from a StoreLocalDataSource and an OrganizationRemoteDataSource, the
 * same remote type the organization repository takes. get() pulls one of each from the stored
 * providers and passes them to newInstance, so each call constructs a new repository. create()
 * only wraps the two providers and resolves neither.
 */
package de.tortanix.merchant.data.repository;

import dagger.internal.Factory;

import de.tortanix.merchant.data.datasource.OrganizationRemoteDataSource;
import de.tortanix.merchant.data.datasource.StoreLocalDataSource;

import javax.inject.Provider;

public final class StoresRepositoryImpl_Factory implements Factory<StoresRepositoryImpl> {
  private final Provider<StoreLocalDataSource> localDataSourceProvider;

  /**
   * This is typed as the organization remote source, not a store-specific one, so changing that
   * binding affects both repositories built in this package.
   */
  private final Provider<OrganizationRemoteDataSource> remoteDataSourceProvider;

  public StoresRepositoryImpl_Factory(Provider<StoreLocalDataSource> localDataSourceProvider,
      Provider<OrganizationRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public StoresRepositoryImpl get() {
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static StoresRepositoryImpl_Factory create(
      Provider<StoreLocalDataSource> localDataSourceProvider,
      Provider<OrganizationRemoteDataSource> remoteDataSourceProvider) {
    return new StoresRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static StoresRepositoryImpl newInstance(StoreLocalDataSource localDataSource,
      OrganizationRemoteDataSource remoteDataSource) {
    return new StoresRepositoryImpl(localDataSource, remoteDataSource);
  }
}
