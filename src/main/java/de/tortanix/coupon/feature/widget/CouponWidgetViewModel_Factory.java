/*
 * Creates CouponWidgetViewModel instances for Dagger. Each get call resolves a GetCouponsUseCase
 * and a CouponEventLogger from their providers and hands them to the constructor. The Hilt modules
 * key this ViewModel by its class name in the ViewModel map.
 */
package de.tortanix.coupon.feature.widget;

import dagger.internal.Factory;

import de.tortanix.coupon.domain.usecase.GetCouponsUseCase;
import de.tortanix.coupon.feature.event.CouponEventLogger;

import javax.inject.Provider;

public final class CouponWidgetViewModel_Factory implements Factory<CouponWidgetViewModel> {
  /**
   * Provides the coupon-loading use case. It is read on every get call, so scoping is left to
   * whoever binds it.
   */
  private final Provider<GetCouponsUseCase> getCouponsProvider;

  private final Provider<CouponEventLogger> eventLoggerProvider;

  public CouponWidgetViewModel_Factory(Provider<GetCouponsUseCase> getCouponsProvider,
      Provider<CouponEventLogger> eventLoggerProvider) {
    this.getCouponsProvider = getCouponsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public CouponWidgetViewModel get() {
    // The arguments are resolved in constructor order: coupons first, then the logger.
    return newInstance(getCouponsProvider.get(), eventLoggerProvider.get());
  }

  public static CouponWidgetViewModel_Factory create(
      Provider<GetCouponsUseCase> getCouponsProvider,
      Provider<CouponEventLogger> eventLoggerProvider) {
    return new CouponWidgetViewModel_Factory(getCouponsProvider, eventLoggerProvider);
  }

  /**
   * Builds the ViewModel directly from instances the caller already holds. No provider lookup is
   * involved.
   */
  public static CouponWidgetViewModel newInstance(GetCouponsUseCase getCoupons,
      CouponEventLogger eventLogger) {
    return new CouponWidgetViewModel(getCoupons, eventLogger);
  }
}
