/*
 * Produces PasswordApi objects that wrap an ApiClient. create stores the ApiClient Provider, and
 * each get() resolves it and forwards the client to newInstance, which calls the constructor.
 */
package de.tortanix.user.data.api.password;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class PasswordApi_Factory implements Factory<PasswordApi> {
  private final Provider<ApiClient> apiClientProvider;

  public PasswordApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PasswordApi get() {
    // No instance is kept between calls, so each call returns a newly constructed PasswordApi.
    return newInstance(apiClientProvider.get());
  }

  public static PasswordApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new PasswordApi_Factory(apiClientProvider);
  }

  public static PasswordApi newInstance(ApiClient apiClient) {
    return new PasswordApi(apiClient);
  }
}
