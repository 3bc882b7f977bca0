/*
 * Yields a StoreSubscriptionDao for injection, obtained through AppDbModule's
 * provideFavoriteStoreDao from the AppDb that dbProvider returns. The factory holds only the
 * provider, so each get() call resolves the AppDb first and then the DAO.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.store.subscription.data.db.dao.StoreSubscriptionDao;

import javax.inject.Provider;

public final class AppDbModule_ProvideFavoriteStoreDaoFactory implements Factory<StoreSubscriptionDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideFavoriteStoreDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public StoreSubscriptionDao get() {
    return provideFavoriteStoreDao(dbProvider.get());
  }

  public static AppDbModule_ProvideFavoriteStoreDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideFavoriteStoreDaoFactory(dbProvider);
  }

  public static StoreSubscriptionDao provideFavoriteStoreDao(AppDb db) {
    // Fails fast with an exception if the module hands back null.
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideFavoriteStoreDao(db));
  }
}
