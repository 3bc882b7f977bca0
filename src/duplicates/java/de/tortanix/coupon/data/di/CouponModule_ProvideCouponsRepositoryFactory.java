/*
 * Exposes CouponsRepositoryImpl as the CouponsRepository interface for injection. Each get asks
 * repositoryProvider for an implementation, passes it to
 * CouponModule.INSTANCE.provideCouponsRepository, and rejects a null result.
 */
package de.tortanix.coupon.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.coupon.data.repository.CouponsRepositoryImpl;
import de.tortanix.coupon.domain.repository.CouponsRepository;

import javax.inject.Provider;

public final class CouponModule_ProvideCouponsRepositoryFactory implements Factory<CouponsRepository> {
  private final Provider<CouponsRepositoryImpl> repositoryProvider;

  public CouponModule_ProvideCouponsRepositoryFactory(
      Provider<CouponsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponsRepository get() {
    // Nothing is cached here: every get asks the provider again, so whether the repository is
    // shared depends only on the provider passed in.
    return provideCouponsRepository(repositoryProvider.get());
  }

  public static CouponModule_ProvideCouponsRepositoryFactory create(
      Provider<CouponsRepositoryImpl> repositoryProvider) {
    return new CouponModule_ProvideCouponsRepositoryFactory(repositoryProvider);
  }

  public static CouponsRepository provideCouponsRepository(CouponsRepositoryImpl repository) {
    // If the module method returns null, this throws instead of handing a null repository to
    // dependents.
    return Preconditions.checkNotNullFromProvides(CouponModule.INSTANCE.provideCouponsRepository(repository));
  }
}
