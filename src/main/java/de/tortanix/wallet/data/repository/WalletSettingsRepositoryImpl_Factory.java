/*
 * Builds WalletSettingsRepositoryImpl objects from two providers, one for the local and one for
 * the remote settings data source. The constructor and create only store the providers. Each get
 * call fetches one value from each provider, local first, and passes them to newInstance, so every
 * call yields a new repository object built by the repository constructor.
 */
package de.tortanix.wallet.data.repository;

import dagger.internal.Factory;

import de.tortanix.wallet.data.datasource.settings.SettingsLocalDataSource;
import de.tortanix.wallet.data.datasource.settings.SettingsRemoteDataSource;

import javax.inject.Provider;

public final class WalletSettingsRepositoryImpl_Factory implements Factory<WalletSettingsRepositoryImpl> {
  private final Provider<SettingsLocalDataSource> localDataSourceProvider;

  private final Provider<SettingsRemoteDataSource> remoteDataSourceProvider;

  public WalletSettingsRepositoryImpl_Factory(
      Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public WalletSettingsRepositoryImpl get() {
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static WalletSettingsRepositoryImpl_Factory create(
      Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    return new WalletSettingsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Takes ready data sources, so the repository can be built without providers; get delegates here
   * with freshly fetched values.
   */
  public static WalletSettingsRepositoryImpl newInstance(SettingsLocalDataSource localDataSource,
      SettingsRemoteDataSource remoteDataSource) {
    return new WalletSettingsRepositoryImpl(localDataSource, remoteDataSource);
  }
}
