/*
 * Creates OfferApi objects for Dagger. get resolves an ApiClient from the stored provider on every
 * call and passes it to newInstance, which calls the OfferApi constructor; create wraps the
 * factory constructor.
 */
package de.tortanix.offer.data.api;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class OfferApi_Factory implements Factory<OfferApi> {
  private final Provider<ApiClient> apiClientProvider;

  public OfferApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public OfferApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static OfferApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new OfferApi_Factory(apiClientProvider);
  }

  public static OfferApi newInstance(ApiClient apiClient) {
    return new OfferApi(apiClient);
  }
}
