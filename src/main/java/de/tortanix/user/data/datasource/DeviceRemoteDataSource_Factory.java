/*
 * Builds DeviceRemoteDataSource objects on top of a DeviceApi. create stores the DeviceApi
 * Provider, and each get() resolves it and passes the DeviceApi to newInstance, which calls the
 * data source constructor.
 */
package de.tortanix.user.data.datasource;

import dagger.internal.Factory;

import de.tortanix.user.data.api.device.DeviceApi;

import javax.inject.Provider;

public final class DeviceRemoteDataSource_Factory implements Factory<DeviceRemoteDataSource> {
  private final Provider<DeviceApi> apiProvider;

  public DeviceRemoteDataSource_Factory(Provider<DeviceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeviceRemoteDataSource get() {
    // The Provider is asked again on each call, and each call returns a new
    // DeviceRemoteDataSource.
    return newInstance(apiProvider.get());
  }

  public static DeviceRemoteDataSource_Factory create(Provider<DeviceApi> apiProvider) {
    return new DeviceRemoteDataSource_Factory(apiProvider);
  }

  public static DeviceRemoteDataSource newInstance(DeviceApi api) {
    return new DeviceRemoteDataSource(api);
  }
}
