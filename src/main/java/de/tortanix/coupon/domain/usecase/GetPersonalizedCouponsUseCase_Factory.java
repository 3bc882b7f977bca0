/*
 * Creates GetPersonalizedCouponsUseCase for Dagger, with the same shape as the other coupon use
 * case factories. A single CouponsRepository provider is stored at construction, resolved on every
 * get and handed to newInstance, which calls the use case constructor.
 */
package de.tortanix.coupon.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.coupon.domain.repository.CouponsRepository;

import javax.inject.Provider;

public final class GetPersonalizedCouponsUseCase_Factory implements Factory<GetPersonalizedCouponsUseCase> {
  private final Provider<CouponsRepository> couponsRepositoryProvider;

  public GetPersonalizedCouponsUseCase_Factory(
      Provider<CouponsRepository> couponsRepositoryProvider) {
    this.couponsRepositoryProvider = couponsRepositoryProvider;
  }

  @Override
  public GetPersonalizedCouponsUseCase get() {
    // A new use case object is returned on each call, since nothing is cached here.
    return newInstance(couponsRepositoryProvider.get());
  }

  public static GetPersonalizedCouponsUseCase_Factory create(
      Provider<CouponsRepository> couponsRepositoryProvider) {
    return new GetPersonalizedCouponsUseCase_Factory(couponsRepositoryProvider);
  }

  public static GetPersonalizedCouponsUseCase newInstance(CouponsRepository couponsRepository) {
    return new GetPersonalizedCouponsUseCase(couponsRepository);
  }
}
