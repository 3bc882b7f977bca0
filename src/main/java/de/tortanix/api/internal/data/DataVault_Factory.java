/*
 * Assembles a DataVault from a ClientDevice and ApiPreferences, the two types that
 * ApiModule_ProvideClientDeviceFactory and ApiPreferences_Factory supply, while ApiClient_Factory
 * in turn needs a DataVault. get() resolves the device before the preferences and builds a new
 * DataVault on every call.
 */
package de.tortanix.api.internal.data;

import dagger.internal.Factory;

import de.tortanix.api.ClientDevice;
import de.tortanix.api.internal.ApiPreferences;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DataVault_Factory implements Factory<DataVault> {
  // Typed as the ClientDevice interface rather than ClientDeviceImpl, so the module binding
  // decides the concrete object.
  private final Provider<ClientDevice> deviceProvider;

  private final Provider<ApiPreferences> preferencesProvider;

  public DataVault_Factory(Provider<ClientDevice> deviceProvider,
      Provider<ApiPreferences> preferencesProvider) {
    this.deviceProvider = deviceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DataVault get() {
    return newInstance(deviceProvider.get(), preferencesProvider.get());
  }

  public static DataVault_Factory create(Provider<ClientDevice> deviceProvider,
      Provider<ApiPreferences> preferencesProvider) {
    return new DataVault_Factory(deviceProvider, preferencesProvider);
  }

  public static DataVault newInstance(ClientDevice device, ApiPreferences preferences) {
    return new DataVault(device, preferences);
  }
}
