/*
 * Dagger factory that builds a SettingsApi around an ApiClient. Each get call resolves the client
 * through the provider and constructs a separate SettingsApi instance.
 */
package de.tortanix.wallet.data.api.settings;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class SettingsApi_Factory implements Factory<SettingsApi> {
  private final Provider<ApiClient> apiClientProvider;

  public SettingsApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SettingsApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static SettingsApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new SettingsApi_Factory(apiClientProvider);
  }

  public static SettingsApi newInstance(ApiClient apiClient) {
    return new SettingsApi(apiClient);
  }
}
