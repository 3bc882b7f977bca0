/*
 * Builds CampaignsRepositoryImpl instances for Dagger from a local and a remote campaign data
 * source, each obtained through its own provider. get() resolves both providers and hands the
 * results to newInstance, which holds the single constructor call. create serves callers that have
 * providers, and newInstance serves callers that already hold both sources.
 */
package de.tortanix.loyalty.data.repository;

import dagger.internal.Factory;

import de.tortanix.loyalty.data.datasource.CampaignLocalDataSource;
import de.tortanix.loyalty.data.datasource.CampaignRemoteDataSource;

import javax.inject.Provider;

public final class CampaignsRepositoryImpl_Factory implements Factory<CampaignsRepositoryImpl> {
  private final Provider<CampaignLocalDataSource> localDataSourceProvider;

  private final Provider<CampaignRemoteDataSource> remoteDataSourceProvider;

  public CampaignsRepositoryImpl_Factory(Provider<CampaignLocalDataSource> localDataSourceProvider,
      Provider<CampaignRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public CampaignsRepositoryImpl get() {
    // Java evaluates arguments left to right, so the local source is requested before the remote
    // one on every call.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static CampaignsRepositoryImpl_Factory create(
      Provider<CampaignLocalDataSource> localDataSourceProvider,
      Provider<CampaignRemoteDataSource> remoteDataSourceProvider) {
    return new CampaignsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static CampaignsRepositoryImpl newInstance(CampaignLocalDataSource localDataSource,
      CampaignRemoteDataSource remoteDataSource) {
    return new CampaignsRepositoryImpl(localDataSource, remoteDataSource);
  }
}
