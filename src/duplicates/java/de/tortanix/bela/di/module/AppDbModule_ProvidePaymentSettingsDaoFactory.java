/*
 * Supplies WalletSettingsDao via AppDbModule's providePaymentSettingsDao method. The factory
 * stores only the AppDb provider; the database is requested each time get() runs, and the module's
 * result is null-checked before it reaches the caller.
 */
package de.tortanix.bela.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;
import de.tortanix.wallet.data.db.dao.WalletSettingsDao;

import javax.inject.Provider;

public final class AppDbModule_ProvidePaymentSettingsDaoFactory implements Factory<WalletSettingsDao> {
  private final Provider<AppDb> dbProvider;

  public AppDbModule_ProvidePaymentSettingsDaoFactory(Provider<AppDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public WalletSettingsDao get() {
    return providePaymentSettingsDao(dbProvider.get());
  }

  public static AppDbModule_ProvidePaymentSettingsDaoFactory create(Provider<AppDb> dbProvider) {
    // Equivalent to calling the constructor; the provider is stored without being resolved.
    return new AppDbModule_ProvidePaymentSettingsDaoFactory(dbProvider);
  }

  public static WalletSettingsDao providePaymentSettingsDao(AppDb db) {
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.providePaymentSettingsDao(db));
  }
}
