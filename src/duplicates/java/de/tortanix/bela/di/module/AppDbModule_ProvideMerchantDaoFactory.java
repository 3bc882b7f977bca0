/*
 * Resolves a MerchantDao on demand: get() obtains the AppDb from dbProvider, then the static
 * provideMerchantDao forwards it to the AppDbModule singleton.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.merchant.data.db.dao.MerchantDao;

import javax.inject.Provider;

public final class AppDbModule_ProvideMerchantDaoFactory implements Factory<MerchantDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideMerchantDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MerchantDao get() {
    return provideMerchantDao(dbProvider.get());
  }

  public static AppDbModule_ProvideMerchantDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideMerchantDaoFactory(dbProvider);
  }

  public static MerchantDao provideMerchantDao(AppDb db) {
    // A null from the module surfaces here as an exception rather than as a null injected into a
    // consumer.
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideMerchantDao(db));
  }
}
