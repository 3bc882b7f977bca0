/*
 * Builds SettingsRemoteDataSource objects on a UserApi. create keeps the UserApi Provider, and
 * each get() resolves it and passes the UserApi to newInstance for construction.
 */
package de.tortanix.user.data.datasource;

import dagger.internal.Factory;

import de.tortanix.user.data.api.user.UserApi;

import javax.inject.Provider;

public final class SettingsRemoteDataSource_Factory implements Factory<SettingsRemoteDataSource> {
  private final Provider<UserApi> apiProvider;

  public SettingsRemoteDataSource_Factory(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsRemoteDataSource get() {
    // Resolving a UserApi pulls in its eight dependencies through UserApi_Factory when that
    // factory backs this Provider. Each call then returns a new SettingsRemoteDataSource.
    return newInstance(apiProvider.get());
  }

  public static SettingsRemoteDataSource_Factory create(Provider<UserApi> apiProvider) {
    return new SettingsRemoteDataSource_Factory(apiProvider);
  }

  public static SettingsRemoteDataSource newInstance(UserApi api) {
    return new SettingsRemoteDataSource(api);
  }
}
