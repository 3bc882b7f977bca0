/*
 * Creates GetCouponsUseCase for Dagger. The stored provider yields a CouponsRepository each time
 * get runs, and newInstance passes it to the use case constructor. A caller that already holds a
 * repository can call newInstance directly and skip the provider.
 */
package de.tortanix.coupon.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.coupon.domain.repository.CouponsRepository;

import javax.inject.Provider;

public final class GetCouponsUseCase_Factory implements Factory<GetCouponsUseCase> {
  private final Provider<CouponsRepository> couponsRepositoryProvider;

  public GetCouponsUseCase_Factory(Provider<CouponsRepository> couponsRepositoryProvider) {
    this.couponsRepositoryProvider = couponsRepositoryProvider;
  }

  @Override
  public GetCouponsUseCase get() {
    return newInstance(couponsRepositoryProvider.get());
  }

  public static GetCouponsUseCase_Factory create(
      Provider<CouponsRepository> couponsRepositoryProvider) {
    return new GetCouponsUseCase_Factory(couponsRepositoryProvider);
  }

  public static GetCouponsUseCase newInstance(CouponsRepository couponsRepository) {
    return new GetCouponsUseCase(couponsRepository);
  }
}
