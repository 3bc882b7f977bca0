/*
 * Creates GetCouponByIdUseCase for Dagger from a CouponsRepository. The dependency is the
 * interface rather than CouponsRepositoryImpl, so whichever binding supplies that interface
 * decides which repository the use case sees. get resolves the provider on each call, and
 * newInstance wraps the result in a new use case.
 */
package de.tortanix.coupon.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.coupon.domain.repository.CouponsRepository;

import javax.inject.Provider;

public final class GetCouponByIdUseCase_Factory implements Factory<GetCouponByIdUseCase> {
  private final Provider<CouponsRepository> couponRepositoryProvider;

  public GetCouponByIdUseCase_Factory(Provider<CouponsRepository> couponRepositoryProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public GetCouponByIdUseCase get() {
    return newInstance(couponRepositoryProvider.get());
  }

  public static GetCouponByIdUseCase_Factory create(
      Provider<CouponsRepository> couponRepositoryProvider) {
    return new GetCouponByIdUseCase_Factory(couponRepositoryProvider);
  }

  public static GetCouponByIdUseCase newInstance(CouponsRepository couponRepository) {
    return new GetCouponByIdUseCase(couponRepository);
  }
}
