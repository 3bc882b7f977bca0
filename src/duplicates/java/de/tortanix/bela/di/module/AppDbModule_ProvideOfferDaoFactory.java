/*
 * Provides OfferDao for injection by chaining two steps on every get(): fetch an AppDb from
 * dbProvider, then call AppDbModule.INSTANCE.provideOfferDao with it.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.offer.data.db.dao.OfferDao;

import javax.inject.Provider;

public final class AppDbModule_ProvideOfferDaoFactory implements Factory<OfferDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvideOfferDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public OfferDao get() {
    return provideOfferDao(dbProvider.get());
  }

  public static AppDbModule_ProvideOfferDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvideOfferDaoFactory(dbProvider);
  }

  public static OfferDao provideOfferDao(AppDb db) {
    // The null check covers only the module's return value; the AppDb argument is passed on as
    // received.
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideOfferDao(db));
  }
}
