/*
 * Builds SettingsRemoteDataSource objects for Dagger; get resolves a SettingsApi from the stored
 * provider and newInstance passes it to the constructor, giving a new data source per call.
 */
package de.tortanix.wallet.data.datasource.settings;

import dagger.internal.Factory;

import de.tortanix.wallet.data.api.settings.SettingsApi;

import javax.inject.Provider;

public final class SettingsRemoteDataSource_Factory implements Factory<SettingsRemoteDataSource> {
  private final Provider<SettingsApi> apiProvider;

  public SettingsRemoteDataSource_Factory(Provider<SettingsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static SettingsRemoteDataSource_Factory create(Provider<SettingsApi> apiProvider) {
    return new SettingsRemoteDataSource_Factory(apiProvider);
  }

  /**
   * Callers that already hold a SettingsApi can use this without a provider.
   */
  public static SettingsRemoteDataSource newInstance(SettingsApi api) {
    return new SettingsRemoteDataSource(api);
  }
}
