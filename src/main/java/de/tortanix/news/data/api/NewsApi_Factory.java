/*
 * Dagger factory that creates a new NewsApi around an ApiClient, either through get with a
 * provider or through newInstance with a client already resolved.
 */
package de.tortanix.news.data.api;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class NewsApi_Factory implements Factory<NewsApi> {
  private final Provider<ApiClient> apiClientProvider;

  public NewsApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public NewsApi get() {
    // The client is resolved per call, so ApiClient's scoping decides whether NewsApi instances
    // share one.
    return newInstance(apiClientProvider.get());
  }

  public static NewsApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new NewsApi_Factory(apiClientProvider);
  }

  public static NewsApi newInstance(ApiClient apiClient) {
    return new NewsApi(apiClient);
  }
}
