/*
 * Supplies NewsDao through AppDbModule's provideNewDao; each get() takes an AppDb from dbProvider
 * and passes it to that module method.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.news.data.db.dao.NewsDao;

import javax.inject.Provider;

public final class AppDbModule_ProvideNewDaoFactory implements Factory<NewsDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideNewDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public NewsDao get() {
    return provideNewDao(dbProvider.get());
  }

  public static AppDbModule_ProvideNewDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideNewDaoFactory(dbProvider);
  }

  public static NewsDao provideNewDao(AppDb db) {
    // checkNotNullFromProvides throws on a null result, so the factory either returns a non-null
    // DAO or fails.
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideNewDao(db));
  }
}
