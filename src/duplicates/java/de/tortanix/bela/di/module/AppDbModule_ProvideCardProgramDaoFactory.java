/*
 * Turns an AppDb provider into a CardProgramDao source: each get() fetches the database, then
 * AppDbModule.INSTANCE.provideCardProgramDao supplies the DAO, which is checked for null before it
 * is handed out.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.wallet.data.db.dao.CardProgramDao;

import javax.inject.Provider;

public final class AppDbModule_ProvideCardProgramDaoFactory implements Factory<CardProgramDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideCardProgramDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CardProgramDao get() {
    return provideCardProgramDao(dbProvider.get());
  }

  /**
   * create only wraps the provider, so the AppDb provider is not queried before get() is first
   * called.
   */
  public static AppDbModule_ProvideCardProgramDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideCardProgramDaoFactory(dbProvider);
  }

  public static CardProgramDao provideCardProgramDao(AppDb db) {
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideCardProgramDao(db));
  }
}
