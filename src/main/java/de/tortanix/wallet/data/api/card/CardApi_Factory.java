package de.tortanix.wallet.data.api.card;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

/**
 * Dagger factory that builds a CardApi around an ApiClient. The client is requested from the
 * provider on each get call, and a new CardApi wraps it each time.
 */
public final class CardApi_Factory implements Factory<CardApi> {
  private final Provider<ApiClient> apiClientProvider;

  public CardApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public CardApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static CardApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new CardApi_Factory(apiClientProvider);
  }

  public static CardApi newInstance(ApiClient apiClient) {
    return new CardApi(apiClient);
  }
}
