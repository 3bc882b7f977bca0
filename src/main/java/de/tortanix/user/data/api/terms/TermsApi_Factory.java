/*
 * Creates TermsApi objects over an ApiClient. create wraps the ApiClient Provider, and get()
 * resolves it and passes the client to newInstance for construction.
 */
package de.tortanix.user.data.api.terms;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class TermsApi_Factory implements Factory<TermsApi> {
  private final Provider<ApiClient> apiClientProvider;

  public TermsApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public TermsApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static TermsApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new TermsApi_Factory(apiClientProvider);
  }

  /**
   * Building a TermsApi this way needs only an ApiClient and no Provider at all.
   */
  public static TermsApi newInstance(ApiClient apiClient) {
    return new TermsApi(apiClient);
  }
}
