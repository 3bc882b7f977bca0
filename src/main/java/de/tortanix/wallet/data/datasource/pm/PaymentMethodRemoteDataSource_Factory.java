/*
 * Builds PaymentMethodRemoteDataSource objects for Dagger from a PaymentMethodApi provider; get
 * fetches the API and passes it to newInstance, which calls the constructor.
 */
package de.tortanix.wallet.data.datasource.pm;

import dagger.internal.Factory;

import de.tortanix.wallet.data.api.paymentmethod.PaymentMethodApi;

import javax.inject.Provider;

public final class PaymentMethodRemoteDataSource_Factory implements Factory<PaymentMethodRemoteDataSource> {
  private final Provider<PaymentMethodApi> apiProvider;

  public PaymentMethodRemoteDataSource_Factory(Provider<PaymentMethodApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PaymentMethodRemoteDataSource get() {
    // The provider is queried on every get, so each call yields a new data source even if the API
    // object behind it is shared.
    return newInstance(apiProvider.get());
  }

  public static PaymentMethodRemoteDataSource_Factory create(Provider<PaymentMethodApi> apiProvider) {
    return new PaymentMethodRemoteDataSource_Factory(apiProvider);
  }

  public static PaymentMethodRemoteDataSource newInstance(PaymentMethodApi api) {
    return new PaymentMethodRemoteDataSource(api);
  }
}
