/*
 * Dagger factory that builds a TransactionApi around an ApiClient. The client is resolved at each
 * get call, so a new TransactionApi is constructed every time.
 */
package de.tortanix.wallet.data.api.transaction;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class TransactionApi_Factory implements Factory<TransactionApi> {
  private final Provider<ApiClient> apiClientProvider;

  public TransactionApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public TransactionApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static TransactionApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new TransactionApi_Factory(apiClientProvider);
  }

  /**
   * Builds the API directly from a given client, without going through a provider.
   */
  public static TransactionApi newInstance(ApiClient apiClient) {
    return new TransactionApi(apiClient);
  }
}
