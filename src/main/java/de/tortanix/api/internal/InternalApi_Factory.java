/*
 * Wraps an ApiClient in a new InternalApi: get() fetches the client from apiClientProvider and
 * passes it to the constructor. The static newInstance does the same for a caller that already
 * holds an ApiClient.
 */
package de.tortanix.api.internal;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class InternalApi_Factory implements Factory<InternalApi> {
  private final Provider<ApiClient> apiClientProvider;

  public InternalApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public InternalApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static InternalApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new InternalApi_Factory(apiClientProvider);
  }

  public static InternalApi newInstance(ApiClient apiClient) {
    return new InternalApi(apiClient);
  }
}
