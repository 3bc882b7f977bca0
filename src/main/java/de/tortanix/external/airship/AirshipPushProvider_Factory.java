/*
 * Creates AirshipPushProvider instances from an injected Android Context. This class is the source
 * of the AirshipPushProvider that AirshipModule's PushRepository factory consumes.
 */
package de.tortanix.external.airship;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirshipPushProvider_Factory implements Factory<AirshipPushProvider> {
  private final Provider<Context> contextProvider;

  public AirshipPushProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AirshipPushProvider get() {
    // A fresh AirshipPushProvider is built on every call. Any sharing must come from a scope
    // applied where this factory is used.
    return newInstance(contextProvider.get());
  }

  public static AirshipPushProvider_Factory create(Provider<Context> contextProvider) {
    return new AirshipPushProvider_Factory(contextProvider);
  }

  public static AirshipPushProvider newInstance(Context context) {
    return new AirshipPushProvider(context);
  }
}
