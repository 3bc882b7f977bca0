/*
 * Builds StoreApi objects from an ApiClient. The constructor saves the ApiClient Provider, and
 * get() resolves it and hands the client to newInstance.
 */
package de.tortanix.user.data.api.store;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class StoreApi_Factory implements Factory<StoreApi> {
  private final Provider<ApiClient> apiClientProvider;

  public StoreApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public StoreApi get() {
    // Each call queries the Provider and constructs a separate StoreApi, because nothing is cached
    // in this factory.
    return newInstance(apiClientProvider.get());
  }

  public static StoreApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new StoreApi_Factory(apiClientProvider);
  }

  public static StoreApi newInstance(ApiClient apiClient) {
    return new StoreApi(apiClient);
  }
}
