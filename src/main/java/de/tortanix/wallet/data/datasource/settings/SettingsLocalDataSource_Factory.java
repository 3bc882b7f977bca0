/*
 * Builds SettingsLocalDataSource objects for Dagger from two DAO providers, one for
 * WalletSettingsDao and one for SupportedPaymentMethodDao. create stores both in a new factory;
 * get resolves them, settings DAO first, and newInstance passes them to the constructor in that
 * order. Each get produces a separate data source, while the providers decide whether the DAOs
 * repeat across calls.
 */
package de.tortanix.wallet.data.datasource.settings;

import dagger.internal.Factory;

import de.tortanix.wallet.data.db.dao.SupportedPaymentMethodDao;
import de.tortanix.wallet.data.db.dao.WalletSettingsDao;

import javax.inject.Provider;

public final class SettingsLocalDataSource_Factory implements Factory<SettingsLocalDataSource> {
  private final Provider<WalletSettingsDao> settingsDaoProvider;

  private final Provider<SupportedPaymentMethodDao> supportedPaymentMethodDaoProvider;

  public SettingsLocalDataSource_Factory(Provider<WalletSettingsDao> settingsDaoProvider,
      Provider<SupportedPaymentMethodDao> supportedPaymentMethodDaoProvider) {
    this.settingsDaoProvider = settingsDaoProvider;
    this.supportedPaymentMethodDaoProvider = supportedPaymentMethodDaoProvider;
  }

  @Override
  public SettingsLocalDataSource get() {
    // Both providers are resolved on every call, and the factory caches neither result.
    return newInstance(settingsDaoProvider.get(), supportedPaymentMethodDaoProvider.get());
  }

  public static SettingsLocalDataSource_Factory create(
      Provider<WalletSettingsDao> settingsDaoProvider,
      Provider<SupportedPaymentMethodDao> supportedPaymentMethodDaoProvider) {
    return new SettingsLocalDataSource_Factory(settingsDaoProvider, supportedPaymentMethodDaoProvider);
  }

  public static SettingsLocalDataSource newInstance(WalletSettingsDao settingsDao,
      SupportedPaymentMethodDao supportedPaymentMethodDao) {
    return new SettingsLocalDataSource(settingsDao, supportedPaymentMethodDao);
  }
}
