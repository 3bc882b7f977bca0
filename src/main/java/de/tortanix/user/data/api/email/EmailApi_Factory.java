/*
 * Produces EmailApi objects from an ApiClient. The constructor stores the ApiClient Provider, and
 * each get() resolves it and forwards the client to newInstance.
 */
package de.tortanix.user.data.api.email;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class EmailApi_Factory implements Factory<EmailApi> {
  private final Provider<ApiClient> apiClientProvider;

  public EmailApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public EmailApi get() {
    // A fresh EmailApi is constructed on every call, because this class holds no built instance to
    // reuse.
    return newInstance(apiClientProvider.get());
  }

  public static EmailApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new EmailApi_Factory(apiClientProvider);
  }

  public static EmailApi newInstance(ApiClient apiClient) {
    return new EmailApi(apiClient);
  }
}
