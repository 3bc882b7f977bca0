/*
 * Creates MobileApi objects on top of an ApiClient. create wraps the ApiClient Provider, and get()
 * resolves it and passes the client to newInstance, which runs the MobileApi constructor.
 */
package de.tortanix.user.data.api.mobile;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class MobileApi_Factory implements Factory<MobileApi> {
  private final Provider<ApiClient> apiClientProvider;

  public MobileApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public MobileApi get() {
    // The Provider is queried on each call, so every MobileApi gets whatever client the Provider
    // returns at that moment.
    return newInstance(apiClientProvider.get());
  }

  public static MobileApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new MobileApi_Factory(apiClientProvider);
  }

  public static MobileApi newInstance(ApiClient apiClient) {
    return new MobileApi(apiClient);
  }
}
