/*
 * Creates UserSettingsRepositoryImpl from a local and a remote settings data source. get()
 * resolves both stored providers, local first, and passes them to newInstance, which invokes the
 * constructor. create wraps the two providers in a new factory.
 */
package de.tortanix.user.data.repository;

import dagger.internal.Factory;

import de.tortanix.user.data.datasource.SettingsLocalDataSource;
import de.tortanix.user.data.datasource.SettingsRemoteDataSource;

import javax.inject.Provider;

public final class UserSettingsRepositoryImpl_Factory implements Factory<UserSettingsRepositoryImpl> {
  private final Provider<SettingsLocalDataSource> localDataSourceProvider;

  private final Provider<SettingsRemoteDataSource> remoteDataSourceProvider;

  public UserSettingsRepositoryImpl_Factory(
      Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public UserSettingsRepositoryImpl get() {
    // Nothing is cached, so each get() yields a new repository object and queries both providers
    // again.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static UserSettingsRepositoryImpl_Factory create(
      Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    return new UserSettingsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static UserSettingsRepositoryImpl newInstance(SettingsLocalDataSource localDataSource,
      SettingsRemoteDataSource remoteDataSource) {
    // The local data source comes first and the remote second, matching the constructor
    // parameters.
    return new UserSettingsRepositoryImpl(localDataSource, remoteDataSource);
  }
}
