/*
 * Creates CouponEventLogger from an AnalyticsRepository provider: get reads the provider once per
 * call and passes the result to newInstance, which calls the constructor.
 */
package de.tortanix.coupon.feature.event;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class CouponEventLogger_Factory implements Factory<CouponEventLogger> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public CouponEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  /**
   * Builds a new logger on every call; this class caches nothing, so repeated get calls return
   * distinct CouponEventLogger objects.
   */
  @Override
  public CouponEventLogger get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static CouponEventLogger_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new CouponEventLogger_Factory(analyticsRepositoryProvider);
  }

  public static CouponEventLogger newInstance(AnalyticsRepository analyticsRepository) {
    return new CouponEventLogger(analyticsRepository);
  }
}
