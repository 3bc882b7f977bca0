/*
 * Supplies ClientDevice: get() pulls a ClientDeviceImpl from deviceProvider and hands it to
 * ApiModule.INSTANCE.provideClientDevice, so the module method decides what is bound as
 * ClientDevice and the rest of the code sees only the interface type.
 */
package de.tortanix.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class ApiModule_ProvideClientDeviceFactory implements Factory<ClientDevice> {
  private final Provider<ClientDeviceImpl> deviceProvider;

  public ApiModule_ProvideClientDeviceFactory(Provider<ClientDeviceImpl> deviceProvider) {
    this.deviceProvider = deviceProvider;
  }

  @Override
  public ClientDevice get() {
    return provideClientDevice(deviceProvider.get());
  }

  public static ApiModule_ProvideClientDeviceFactory create(
      Provider<ClientDeviceImpl> deviceProvider) {
    return new ApiModule_ProvideClientDeviceFactory(deviceProvider);
  }

  public static ClientDevice provideClientDevice(ClientDeviceImpl device) {
    // A null result from the module method makes checkNotNullFromProvides throw instead of handing
    // null on to callers.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideClientDevice(device));
  }
}
