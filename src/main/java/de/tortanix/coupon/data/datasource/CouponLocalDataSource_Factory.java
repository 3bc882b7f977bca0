/*
 * Creates CouponLocalDataSource for Dagger from a CoroutineScope and a CouponDao. get resolves the
 * scope provider first and then the DAO provider, and passes both to newInstance, which hands them
 * to the constructor in the same order.
 */
package de.tortanix.coupon.data.datasource;

import dagger.internal.Factory;

import de.tortanix.coupon.data.db.dao.CouponDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CouponLocalDataSource_Factory implements Factory<CouponLocalDataSource> {
  /**
   * Supplies the scope that the data source receives as externalScope. This factory only forwards
   * the scope and starts no coroutines itself.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CouponDao> couponDaoProvider;

  public CouponLocalDataSource_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<CouponDao> couponDaoProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.couponDaoProvider = couponDaoProvider;
  }

  @Override
  public CouponLocalDataSource get() {
    return newInstance(externalScopeProvider.get(), couponDaoProvider.get());
  }

  public static CouponLocalDataSource_Factory create(Provider<CoroutineScope> externalScopeProvider,
      Provider<CouponDao> couponDaoProvider) {
    return new CouponLocalDataSource_Factory(externalScopeProvider, couponDaoProvider);
  }

  public static CouponLocalDataSource newInstance(CoroutineScope externalScope,
      CouponDao couponDao) {
    return new CouponLocalDataSource(externalScope, couponDao);
  }
}
