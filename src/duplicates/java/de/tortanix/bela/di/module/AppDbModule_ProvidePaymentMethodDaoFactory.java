/*
 * Binds UserPaymentMethodDao to AppDbModule's providePaymentMethodDao: get() resolves the AppDb
 * from dbProvider and forwards it, so each DAO this factory yields depends on the database
 * provider it was created with.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.wallet.data.db.dao.UserPaymentMethodDao;

import javax.inject.Provider;

public final class AppDbModule_ProvidePaymentMethodDaoFactory implements Factory<UserPaymentMethodDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvidePaymentMethodDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserPaymentMethodDao get() {
    return providePaymentMethodDao(dbProvider.get());
  }

  public static AppDbModule_ProvidePaymentMethodDaoFactory create(Provider<AppDb> dbProvider) {
    return new AppDbModule_ProvidePaymentMethodDaoFactory(dbProvider);
  }

  public static UserPaymentMethodDao providePaymentMethodDao(AppDb db) {
    // A null DAO from the module triggers an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.providePaymentMethodDao(db));
  }
}
