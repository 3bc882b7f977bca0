/*
 * Creates CouponApi for Dagger. get reads an ApiClient from the stored provider on each call, and
 * newInstance passes it to the CouponApi constructor.
 */
package de.tortanix.coupon.data.api;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class CouponApi_Factory implements Factory<CouponApi> {
  private final Provider<ApiClient> apiClientProvider;

  public CouponApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public CouponApi get() {
    // A new CouponApi is built on every call, even when the provider returns the same client.
    return newInstance(apiClientProvider.get());
  }

  public static CouponApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new CouponApi_Factory(apiClientProvider);
  }

  public static CouponApi newInstance(ApiClient apiClient) {
    return new CouponApi(apiClient);
  }
}
