/*
 * Builds PushApi instances for Dagger from a provider of ApiClient. get() resolves that provider
 * anew on each call and passes the result to newInstance(), the static wrapper around the PushApi
 * constructor.
 */
package de.tortanix.push.data.api;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class PushApi_Factory implements Factory<PushApi> {
  private final Provider<ApiClient> apiClientProvider;

  public PushApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PushApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static PushApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new PushApi_Factory(apiClientProvider);
  }

  public static PushApi newInstance(ApiClient apiClient) {
    return new PushApi(apiClient);
  }
}
