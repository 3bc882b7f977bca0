/*
 * Dagger factory that builds a VersionApi around an ApiClient. get asks the provider for a client
 * on every call and passes it to newInstance, so every call constructs a new VersionApi.
 */
package de.tortanix.version.data.api;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class VersionApi_Factory implements Factory<VersionApi> {
  private final Provider<ApiClient> apiClientProvider;

  public VersionApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public VersionApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static VersionApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new VersionApi_Factory(apiClientProvider);
  }

  public static VersionApi newInstance(ApiClient apiClient) {
    return new VersionApi(apiClient);
  }
}
