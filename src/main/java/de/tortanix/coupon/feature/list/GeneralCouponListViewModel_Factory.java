/*
 * Supplies GeneralCouponListViewModel to Dagger from providers of GetGeneralCouponsUseCase and
 * CouponEventLogger. create wraps the two providers, and get pulls one value from each and passes
 * them, in constructor order, to newInstance. Unlike the pager and detail factories, this one
 * takes no SavedStateHandle.
 */
package de.tortanix.coupon.feature.list;

import dagger.internal.Factory;

import de.tortanix.coupon.domain.usecase.GetGeneralCouponsUseCase;
import de.tortanix.coupon.feature.event.CouponEventLogger;

import javax.inject.Provider;

public final class GeneralCouponListViewModel_Factory implements Factory<GeneralCouponListViewModel> {
  private final Provider<GetGeneralCouponsUseCase> getCouponsProvider;

  private final Provider<CouponEventLogger> eventLoggerProvider;

  public GeneralCouponListViewModel_Factory(
      Provider<GetGeneralCouponsUseCase> getCouponsProvider,
      Provider<CouponEventLogger> eventLoggerProvider) {
    this.getCouponsProvider = getCouponsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Each call resolves both providers again and builds a fresh ViewModel; the factory keeps no
   * instance of its own.
   */
  @Override
  public GeneralCouponListViewModel get() {
    return newInstance(getCouponsProvider.get(), eventLoggerProvider.get());
  }

  public static GeneralCouponListViewModel_Factory create(
      Provider<GetGeneralCouponsUseCase> getCouponsProvider,
      Provider<CouponEventLogger> eventLoggerProvider) {
    return new GeneralCouponListViewModel_Factory(getCouponsProvider, eventLoggerProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies; it calls the constructor
   * directly.
   */
  public static GeneralCouponListViewModel newInstance(GetGeneralCouponsUseCase getCoupons,
      CouponEventLogger eventLogger) {
    return new GeneralCouponListViewModel(getCoupons, eventLogger);
  }
}
