package de.tortanix.wallet.data.api.paymentmethod;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

/**
 * Dagger factory that builds a PaymentMethodApi around an ApiClient. get asks the provider for a
 * client and passes it to newInstance, which constructs a new PaymentMethodApi on each call.
 */
public final class PaymentMethodApi_Factory implements Factory<PaymentMethodApi> {
  private final Provider<ApiClient> apiClientProvider;

  public PaymentMethodApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PaymentMethodApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static PaymentMethodApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new PaymentMethodApi_Factory(apiClientProvider);
  }

  public static PaymentMethodApi newInstance(ApiClient apiClient) {
    return new PaymentMethodApi(apiClient);
  }
}
