/*
 * Dagger factory that builds a VersionRemoteDataSource from a VersionApi. The API object comes
 * from the provider at each get call, which in turn may be backed by VersionApi_Factory.
 */
package de.tortanix.version.data.datasource;

import dagger.internal.Factory;

import de.tortanix.version.data.api.VersionApi;

import javax.inject.Provider;

public final class VersionRemoteDataSource_Factory implements Factory<VersionRemoteDataSource> {
  private final Provider<VersionApi> versionApiProvider;

  public VersionRemoteDataSource_Factory(Provider<VersionApi> versionApiProvider) {
    this.versionApiProvider = versionApiProvider;
  }

  @Override
  public VersionRemoteDataSource get() {
    return newInstance(versionApiProvider.get());
  }

  public static VersionRemoteDataSource_Factory create(Provider<VersionApi> versionApiProvider) {
    return new VersionRemoteDataSource_Factory(versionApiProvider);
  }

  /**
   * Builds the data source directly from a given API, without going through a provider.
   */
  public static VersionRemoteDataSource newInstance(VersionApi versionApi) {
    return new VersionRemoteDataSource(versionApi);
  }
}
