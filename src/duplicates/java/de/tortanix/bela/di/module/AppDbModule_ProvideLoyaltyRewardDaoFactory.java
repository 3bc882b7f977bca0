/*
 * Produces RewardDao instances for injection by resolving AppDb through dbProvider and delegating
 * to AppDbModule.INSTANCE.provideLoyaltyRewardDao, with a null check on the result.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.loyalty.data.db.dao.RewardDao;

import javax.inject.Provider;

public final class AppDbModule_ProvideLoyaltyRewardDaoFactory implements Factory<RewardDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideLoyaltyRewardDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RewardDao get() {
    // The AppDb must be obtainable when get() runs; an exception from dbProvider propagates out of
    // this call unchanged.
    return provideLoyaltyRewardDao(dbProvider.get());
  }

  public static AppDbModule_ProvideLoyaltyRewardDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideLoyaltyRewardDaoFactory(dbProvider);
  }

  public static RewardDao provideLoyaltyRewardDao(AppDb db) {
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideLoyaltyRewardDao(db));
  }
}
