/*
 * Supplies the CardDao by resolving an AppDb from dbProvider on each get() and passing it to the
 * AppDbModule singleton. No instance is cached here, so any sharing depends on the provider and
 * the module.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.bcc.data.db.dao.CardDao;
import de.tortanix.bela.data.AppDb;

import javax.inject.Provider;

public final class AppDbModule_ProvideBelaBusinessClientCardDaoFactory implements Factory<CardDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideBelaBusinessClientCardDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CardDao get() {
    return provideBelaBusinessClientCardDao(dbProvider.get());
  }

  public static AppDbModule_ProvideBelaBusinessClientCardDaoFactory create(
      Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideBelaBusinessClientCardDaoFactory(dbProvider);
  }

  /**
   * Callable without a factory instance when an AppDb is already in hand. A null result from the
   * module is turned into an exception.
   */
  public static CardDao provideBelaBusinessClientCardDao(AppDb db) {
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideBelaBusinessClientCardDao(db));
  }
}
