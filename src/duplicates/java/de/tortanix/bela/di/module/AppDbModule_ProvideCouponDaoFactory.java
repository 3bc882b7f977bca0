/*
 * Provides CouponDao instances: get() pulls the current AppDb from dbProvider and delegates to
 * provideCouponDao, which calls the AppDbModule singleton and rejects a null return with an
 * exception.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.coupon.data.db.dao.CouponDao;

import javax.inject.Provider;

public final class AppDbModule_ProvideCouponDaoFactory implements Factory<CouponDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideCouponDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CouponDao get() {
    // The provider is consulted on every call, so whatever scoping it applies decides whether the
    // same AppDb is reused.
    return provideCouponDao(dbProvider.get());
  }

  public static AppDbModule_ProvideCouponDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideCouponDaoFactory(dbProvider);
  }

  public static CouponDao provideCouponDao(AppDb db) {
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideCouponDao(db));
  }
}
