/*
 * Creates CouponRemoteDataSource for Dagger from a CouponApi. get asks apiProvider for the API on
 * each call, and newInstance wraps it in a new data source, so repeated calls yield separate data
 * source objects.
 */
package de.tortanix.coupon.data.datasource;

import dagger.internal.Factory;

import de.tortanix.coupon.data.api.CouponApi;

import javax.inject.Provider;

public final class CouponRemoteDataSource_Factory implements Factory<CouponRemoteDataSource> {
  private final Provider<CouponApi> apiProvider;

  public CouponRemoteDataSource_Factory(Provider<CouponApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CouponRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static CouponRemoteDataSource_Factory create(Provider<CouponApi> apiProvider) {
    return new CouponRemoteDataSource_Factory(apiProvider);
  }

  public static CouponRemoteDataSource newInstance(CouponApi api) {
    return new CouponRemoteDataSource(api);
  }
}
