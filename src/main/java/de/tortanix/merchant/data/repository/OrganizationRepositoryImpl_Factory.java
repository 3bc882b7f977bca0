/*
 * Builds OrganizationRepositoryImpl from a local and a remote organization data source, each taken
 * from its own provider. get() resolves both and hands them to newInstance, which calls the
 * constructor, so every get() yields a new repository. Whether the data sources themselves are
 * shared depends on how their providers are bound. The static create() and newInstance() let
 * callers build the factory or the repository directly.
 */
package de.tortanix.merchant.data.repository;

import dagger.internal.Factory;

import de.tortanix.merchant.data.datasource.OrganizationLocalDataSource;
import de.tortanix.merchant.data.datasource.OrganizationRemoteDataSource;

import javax.inject.Provider;

public final class OrganizationRepositoryImpl_Factory implements Factory<OrganizationRepositoryImpl> {
  private final Provider<OrganizationLocalDataSource> localDataSourceProvider;

  private final Provider<OrganizationRemoteDataSource> remoteDataSourceProvider;

  public OrganizationRepositoryImpl_Factory(
      Provider<OrganizationLocalDataSource> localDataSourceProvider,
      Provider<OrganizationRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public OrganizationRepositoryImpl get() {
    // Java evaluates arguments left to right, so the local source is resolved before the remote
    // one. If either provider throws, no repository is constructed.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static OrganizationRepositoryImpl_Factory create(
      Provider<OrganizationLocalDataSource> localDataSourceProvider,
      Provider<OrganizationRemoteDataSource> remoteDataSourceProvider) {
    return new OrganizationRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * This is the same construction get() performs, for callers that already hold both data sources.
   */
  public static OrganizationRepositoryImpl newInstance(OrganizationLocalDataSource localDataSource,
      OrganizationRemoteDataSource remoteDataSource) {
    return new OrganizationRepositoryImpl(localDataSource, remoteDataSource);
  }
}
