/*
 * Supplies DeviceApi objects backed by an ApiClient. create keeps the ApiClient Provider, and
 * get() resolves it and passes the result to newInstance, which calls the DeviceApi constructor.
 */
package de.tortanix.user.data.api.device;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class DeviceApi_Factory implements Factory<DeviceApi> {
  private final Provider<ApiClient> apiClientProvider;

  public DeviceApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public DeviceApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static DeviceApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new DeviceApi_Factory(apiClientProvider);
  }

  /**
   * Needs no Provider, so a DeviceApi can be built straight from an ApiClient that is already at
   * hand.
   */
  public static DeviceApi newInstance(ApiClient apiClient) {
    return new DeviceApi(apiClient);
  }
}
