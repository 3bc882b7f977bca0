/*
 * Builds TermsApi from an ApiClient provider. This is the first link of the terms chain: TermsApi,
 * then TermsRemoteDataSource, then TermsRepositoryImpl.
 */
package de.tortanix.terms.data.api;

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
    // Each call constructs a new TermsApi around the provider's current ApiClient.
    return newInstance(apiClientProvider.get());
  }

  public static TermsApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new TermsApi_Factory(apiClientProvider);
  }

  public static TermsApi newInstance(ApiClient apiClient) {
    return new TermsApi(apiClient);
  }
}
