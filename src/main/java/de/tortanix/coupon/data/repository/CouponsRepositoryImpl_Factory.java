/*
 * Creates CouponsRepositoryImpl for Dagger by combining a local and a remote coupon data source.
 * get resolves the local provider before the remote one and passes both to newInstance, which
 * calls the constructor with the local source first. Each call builds a new repository, and
 * CouponModule_ProvideCouponsRepositoryFactory then exposes such an instance as CouponsRepository.
 */
package de.tortanix.coupon.data.repository;

import dagger.internal.Factory;

import de.tortanix.coupon.data.datasource.CouponLocalDataSource;
import de.tortanix.coupon.data.datasource.CouponRemoteDataSource;

import javax.inject.Provider;

public final class CouponsRepositoryImpl_Factory implements Factory<CouponsRepositoryImpl> {
  private final Provider<CouponLocalDataSource> localDataSourceProvider;

  private final Provider<CouponRemoteDataSource> remoteDataSourceProvider;

  public CouponsRepositoryImpl_Factory(Provider<CouponLocalDataSource> localDataSourceProvider,
      Provider<CouponRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public CouponsRepositoryImpl get() {
    // Because the local source is resolved first, a failure while building it surfaces before the
    // remote provider is asked.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static CouponsRepositoryImpl_Factory create(
      Provider<CouponLocalDataSource> localDataSourceProvider,
      Provider<CouponRemoteDataSource> remoteDataSourceProvider) {
    return new CouponsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static CouponsRepositoryImpl newInstance(CouponLocalDataSource localDataSource,
      CouponRemoteDataSource remoteDataSource) {
    return new CouponsRepositoryImpl(localDataSource, remoteDataSource);
  }
}
