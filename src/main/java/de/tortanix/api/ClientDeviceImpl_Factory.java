/*
 * Builds a ClientDeviceImpl from a Context; ApiModule_ProvideClientDeviceFactory takes this type
 * and exposes it as ClientDevice. Each get() reads the Context provider once and constructs a
 * separate object.
 */
package de.tortanix.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ClientDeviceImpl_Factory implements Factory<ClientDeviceImpl> {
  private final Provider<Context> contextProvider;

  public ClientDeviceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClientDeviceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ClientDeviceImpl_Factory create(Provider<Context> contextProvider) {
    return new ClientDeviceImpl_Factory(contextProvider);
  }

  public static ClientDeviceImpl newInstance(Context context) {
    return new ClientDeviceImpl(context);
  }
}
