/*
 * Builds MobileRepositoryImpl from one remote data source; get() fetches that dependency from its
 * provider on each call and constructs a new repository object every time.
 */
package de.tortanix.bela.bcc.data.repository;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.data.datasource.MobileRemoteDataSource;

import javax.inject.Provider;

public final class MobileRepositoryImpl_Factory implements Factory<MobileRepositoryImpl> {
  private final Provider<MobileRemoteDataSource> remoteDataSourceProvider;

  public MobileRepositoryImpl_Factory(Provider<MobileRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public MobileRepositoryImpl get() {
    return newInstance(remoteDataSourceProvider.get());
  }

  public static MobileRepositoryImpl_Factory create(
      Provider<MobileRemoteDataSource> remoteDataSourceProvider) {
    // create() and the public constructor do the same thing; neither reads the provider, so the
    // dependency is resolved only when get() runs.
    return new MobileRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  public static MobileRepositoryImpl newInstance(MobileRemoteDataSource remoteDataSource) {
    return new MobileRepositoryImpl(remoteDataSource);
  }
}
