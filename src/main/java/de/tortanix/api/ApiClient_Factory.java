/*
 * Builds an ApiClient from a Context, a Config and a DataVault. Each get() asks the three
 * providers in that order and passes the results to newInstance, which calls the ApiClient
 * constructor, so every call produces a new ApiClient.
 */
package de.tortanix.api;

import android.content.Context;

import dagger.internal.Factory;

import de.tortanix.api.internal.data.DataVault;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApiClient_Factory implements Factory<ApiClient> {
  private final Provider<Context> contextProvider;

  // Typed as the Config interface rather than ApiConfigImpl, so the object passed in is whatever
  // the Config binding supplies.
  private final Provider<Config> configProvider;

  private final Provider<DataVault> dataProvider;

  public ApiClient_Factory(Provider<Context> contextProvider, Provider<Config> configProvider,
      Provider<DataVault> dataProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ApiClient get() {
    return newInstance(contextProvider.get(), configProvider.get(), dataProvider.get());
  }

  public static ApiClient_Factory create(Provider<Context> contextProvider,
      Provider<Config> configProvider, Provider<DataVault> dataProvider) {
    return new ApiClient_Factory(contextProvider, configProvider, dataProvider);
  }

  // Bypasses the providers, so a caller can build an ApiClient directly from dependencies it
  // already holds; the argument order matches the constructor.
  public static ApiClient newInstance(Context context, Config config, DataVault data) {
    return new ApiClient(context, config, data);
  }
}
