/*
 * Supplies UserLocalDataSource objects backed by a UserDao. The constructor stores the DAO
 * Provider, and get() resolves it and hands the DAO to newInstance, which runs the constructor.
 */
package de.tortanix.user.data.datasource;

import dagger.internal.Factory;

import de.tortanix.user.data.db.dao.UserDao;

import javax.inject.Provider;

public final class UserLocalDataSource_Factory implements Factory<UserLocalDataSource> {
  private final Provider<UserDao> userDaoProvider;

  public UserLocalDataSource_Factory(Provider<UserDao> userDaoProvider) {
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserLocalDataSource get() {
    // The DAO Provider is queried on every call, and each call returns a new UserLocalDataSource,
    // because this factory keeps no instance.
    return newInstance(userDaoProvider.get());
  }

  public static UserLocalDataSource_Factory create(Provider<UserDao> userDaoProvider) {
    return new UserLocalDataSource_Factory(userDaoProvider);
  }

  public static UserLocalDataSource newInstance(UserDao userDao) {
    return new UserLocalDataSource(userDao);
  }
}
