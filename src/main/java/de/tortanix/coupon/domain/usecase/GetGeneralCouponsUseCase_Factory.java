/*
 * Creates GetGeneralCouponsUseCase for Dagger from a CouponsRepository. create and the constructor
 * both only store the provider, and nothing is resolved until get fetches the repository and
 * passes it through newInstance to a new use case.
 */
package de.tortanix.coupon.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.coupon.domain.repository.CouponsRepository;

import javax.inject.Provider;

public final class GetGeneralCouponsUseCase_Factory implements Factory<GetGeneralCouponsUseCase> {
  private final Provider<CouponsRepository> couponsRepositoryProvider;

  public GetGeneralCouponsUseCase_Factory(Provider<CouponsRepository> couponsRepositoryProvider) {
    this.couponsRepositoryProvider = couponsRepositoryProvider;
  }

  @Override
  public GetGeneralCouponsUseCase get() {
    // Returns a new use case object on each call, so two injections never share one use case
    // through this factory.
    return newInstance(couponsRepositoryProvider.get());
  }

  public static GetGeneralCouponsUseCase_Factory create(
      Provider<CouponsRepository> couponsRepositoryProvider) {
    return new GetGeneralCouponsUseCase_Factory(couponsRepositoryProvider);
  }

  public static GetGeneralCouponsUseCase newInstance(CouponsRepository couponsRepository) {
    return new GetGeneralCouponsUseCase(couponsRepository);
  }
}
