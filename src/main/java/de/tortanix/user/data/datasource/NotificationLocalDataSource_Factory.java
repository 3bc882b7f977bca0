/*
 * Supplies NotificationLocalDataSource objects backed by a UserSettingsDao. The constructor keeps
 * the DAO Provider, and get() resolves it and hands the DAO to newInstance for construction.
 */
package de.tortanix.user.data.datasource;

import dagger.internal.Factory;

import de.tortanix.user.data.db.dao.UserSettingsDao;

import javax.inject.Provider;

public final class NotificationLocalDataSource_Factory implements Factory<NotificationLocalDataSource> {
  /**
   * This is the same DAO type that SettingsLocalDataSource_Factory receives. Whether the two data
   * sources share one DAO object depends only on what this Provider returns.
   */
  private final Provider<UserSettingsDao> settingsDaoProvider;

  public NotificationLocalDataSource_Factory(Provider<UserSettingsDao> settingsDaoProvider) {
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public NotificationLocalDataSource get() {
    return newInstance(settingsDaoProvider.get());
  }

  public static NotificationLocalDataSource_Factory create(
      Provider<UserSettingsDao> settingsDaoProvider) {
    return new NotificationLocalDataSource_Factory(settingsDaoProvider);
  }

  /**
   * Usable without a Provider, for example to build the data source directly around an existing
   * UserSettingsDao.
   */
  public static NotificationLocalDataSource newInstance(UserSettingsDao settingsDao) {
    return new NotificationLocalDataSource(settingsDao);
  }
}
