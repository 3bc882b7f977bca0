/*
 * Supplies PersonalizedCouponListViewModel to Dagger from providers of
 * GetPersonalizedCouponsUseCase and CouponEventLogger. create wraps the two providers, and get
 * pulls one value from each and passes them, in constructor order, to newInstance. Like the
 * general list factory, it takes no SavedStateHandle.
 */
package de.tortanix.coupon.feature.list;

import dagger.internal.Factory;

import de.tortanix.coupon.domain.usecase.GetPersonalizedCouponsUseCase;
import de.tortanix.coupon.feature.event.CouponEventLogger;

import javax.inject.Provider;

public final class PersonalizedCouponListViewModel_Factory implements Factory<PersonalizedCouponListViewModel> {
  private final Provider<GetPersonalizedCouponsUseCase> getCouponsProvider;

  private final Provider<CouponEventLogger> eventLoggerProvider;

  public PersonalizedCouponListViewModel_Factory(
      Provider<GetPersonalizedCouponsUseCase> getCouponsProvider,
      Provider<CouponEventLogger> eventLoggerProvider) {
    this.getCouponsProvider = getCouponsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Every call resolves both providers again and constructs a new ViewModel; nothing is cached
   * here.
   */
  @Override
  public PersonalizedCouponListViewModel get() {
    return newInstance(getCouponsProvider.get(), eventLoggerProvider.get());
  }

  public static PersonalizedCouponListViewModel_Factory create(
      Provider<GetPersonalizedCouponsUseCase> getCouponsProvider,
      Provider<CouponEventLogger> eventLoggerProvider) {
    return new PersonalizedCouponListViewModel_Factory(getCouponsProvider, eventLoggerProvider);
  }

  /**
   * Static, so callers holding the use case and logger can construct the ViewModel directly,
   * bypassing the providers.
   */
  public static PersonalizedCouponListViewModel newInstance(GetPersonalizedCouponsUseCase getCoupons,
      CouponEventLogger eventLogger) {
    return new PersonalizedCouponListViewModel(getCoupons, eventLogger);
  }
}
