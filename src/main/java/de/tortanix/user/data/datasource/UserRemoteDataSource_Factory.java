/*
 * Creates UserRemoteDataSource objects from a UserApi, the same dependency
 * SettingsRemoteDataSource_Factory takes. create wraps the UserApi Provider, and get() resolves it
 * and passes the API to newInstance.
 */
package de.tortanix.user.data.datasource;

import dagger.internal.Factory;

import de.tortanix.user.data.api.user.UserApi;

import javax.inject.Provider;

public final class UserRemoteDataSource_Factory implements Factory<UserRemoteDataSource> {
  private final Provider<UserApi> apiProvider;

  public UserRemoteDataSource_Factory(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static UserRemoteDataSource_Factory create(Provider<UserApi> apiProvider) {
    return new UserRemoteDataSource_Factory(apiProvider);
  }

  /**
   * A data source can be built here from a UserApi already in hand, without going through any
   * Provider.
   */
  public static UserRemoteDataSource newInstance(UserApi api) {
    return new UserRemoteDataSource(api);
  }
}
