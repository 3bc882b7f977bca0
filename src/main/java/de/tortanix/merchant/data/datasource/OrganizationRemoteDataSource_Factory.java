/*
 * Produces OrganizationRemoteDataSource for Dagger by resolving an OrganizationApi from the
 * injected provider and passing it to the constructor inside newInstance. Each get() call asks the
 * provider again, so this factory itself caches nothing.
 */
package de.tortanix.merchant.data.datasource;

import dagger.internal.Factory;

import de.tortanix.merchant.data.api.OrganizationApi;

import javax.inject.Provider;

public final class OrganizationRemoteDataSource_Factory implements Factory<OrganizationRemoteDataSource> {
  private final Provider<OrganizationApi> apiProvider;

  public OrganizationRemoteDataSource_Factory(Provider<OrganizationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrganizationRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static OrganizationRemoteDataSource_Factory create(Provider<OrganizationApi> apiProvider) {
    return new OrganizationRemoteDataSource_Factory(apiProvider);
  }

  public static OrganizationRemoteDataSource newInstance(OrganizationApi api) {
    return new OrganizationRemoteDataSource(api);
  }
}
