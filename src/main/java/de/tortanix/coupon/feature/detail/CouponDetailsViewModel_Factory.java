/*
 * Builds CouponDetailsViewModel for Dagger from three providers: a SavedStateHandle, a
 * GetCouponByIdUseCase and a CouponEventLogger. create stores the providers, and get pulls one
 * value from each on every call and passes them to newInstance, which calls the constructor
 * directly.
 */
package de.tortanix.coupon.feature.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.coupon.domain.usecase.GetCouponByIdUseCase;
import de.tortanix.coupon.feature.event.CouponEventLogger;

import javax.inject.Provider;

/**
 * The factory holds providers rather than values, so each get call asks them again; whether that
 * yields new or shared objects depends on how each provider was bound.
 */
public final class CouponDetailsViewModel_Factory implements Factory<CouponDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetCouponByIdUseCase> getCouponProvider;

  private final Provider<CouponEventLogger> eventLoggerProvider;

  public CouponDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetCouponByIdUseCase> getCouponProvider,
      Provider<CouponEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.getCouponProvider = getCouponProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public CouponDetailsViewModel get() {
    return newInstance(savedStateProvider.get(), getCouponProvider.get(), eventLoggerProvider.get());
  }

  public static CouponDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<GetCouponByIdUseCase> getCouponProvider,
      Provider<CouponEventLogger> eventLoggerProvider) {
    return new CouponDetailsViewModel_Factory(savedStateProvider, getCouponProvider, eventLoggerProvider);
  }

  /**
   * Static, so callers that already hold the three dependencies can build the ViewModel without
   * any Provider; the arguments go to the constructor in the same order.
   */
  public static CouponDetailsViewModel newInstance(SavedStateHandle savedState,
      GetCouponByIdUseCase getCoupon, CouponEventLogger eventLogger) {
    return new CouponDetailsViewModel(savedState, getCoupon, eventLogger);
  }
}
