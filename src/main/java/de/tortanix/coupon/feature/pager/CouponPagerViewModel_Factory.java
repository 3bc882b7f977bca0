/*
 * Builds CouponPagerViewModel for Dagger from three providers: a SavedStateHandle, a
 * GetCouponsUseCase and a CouponEventLogger. create stores the providers, and get pulls one value
 * from each on every call and hands them to newInstance, which calls the constructor directly.
 */
package de.tortanix.coupon.feature.pager;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.coupon.domain.usecase.GetCouponsUseCase;
import de.tortanix.coupon.feature.event.CouponEventLogger;

import javax.inject.Provider;

/**
 * The factory keeps providers, not resolved values, so each get call asks them afresh; whether the
 * SavedStateHandle or the use case is shared depends on how those providers were bound.
 */
public final class CouponPagerViewModel_Factory implements Factory<CouponPagerViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetCouponsUseCase> getCouponsProvider;

  private final Provider<CouponEventLogger> eventLoggerProvider;

  public CouponPagerViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetCouponsUseCase> getCouponsProvider,
      Provider<CouponEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.getCouponsProvider = getCouponsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public CouponPagerViewModel get() {
    return newInstance(savedStateProvider.get(), getCouponsProvider.get(), eventLoggerProvider.get());
  }

  public static CouponPagerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<GetCouponsUseCase> getCouponsProvider,
      Provider<CouponEventLogger> eventLoggerProvider) {
    return new CouponPagerViewModel_Factory(savedStateProvider, getCouponsProvider, eventLoggerProvider);
  }

  /**
   * Static, so callers that already hold the three dependencies can build the ViewModel without
   * providers; the argument order matches the constructor.
   */
  public static CouponPagerViewModel newInstance(SavedStateHandle savedState,
      GetCouponsUseCase getCoupons, CouponEventLogger eventLogger) {
    return new CouponPagerViewModel(savedState, getCoupons, eventLogger);
  }
}
