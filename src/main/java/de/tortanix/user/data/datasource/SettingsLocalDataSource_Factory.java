/*
 * Produces SettingsLocalDataSource objects that wrap a UserSettingsDao. The factory stores the DAO
 * Provider, and get() resolves it and forwards the DAO to newInstance.
 */
package de.tortanix.user.data.datasource;

import dagger.internal.Factory;

import de.tortanix.user.data.db.dao.UserSettingsDao;

import javax.inject.Provider;

public final class SettingsLocalDataSource_Factory implements Factory<SettingsLocalDataSource> {
  /**
   * NotificationLocalDataSource_Factory also takes a Provider of UserSettingsDao. Sharing one DAO
   * object between the two data sources depends entirely on what the Provider hands out.
   */
  private final Provider<UserSettingsDao> settingsDaoProvider;

  public SettingsLocalDataSource_Factory(Provider<UserSettingsDao> settingsDaoProvider) {
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public SettingsLocalDataSource get() {
    // Every call returns a new SettingsLocalDataSource built around the DAO the Provider yields at
    // that moment.
    return newInstance(settingsDaoProvider.get());
  }

  public static SettingsLocalDataSource_Factory create(
      Provider<UserSettingsDao> settingsDaoProvider) {
    return new SettingsLocalDataSource_Factory(settingsDaoProvider);
  }

  public static SettingsLocalDataSource newInstance(UserSettingsDao settingsDao) {
    return new SettingsLocalDataSource(settingsDao);
  }
}
