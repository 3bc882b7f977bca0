/*
 * Builds a PushPreferences from a Context: get pulls the Context from its provider and calls
 * newInstance, which constructs a fresh object.
 */
package de.tortanix.push.data.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushPreferences_Factory implements Factory<PushPreferences> {
  private final Provider<Context> contextProvider;

  public PushPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushPreferences get() {
    // Nothing is cached here, so every get call yields a new PushPreferences.
    return newInstance(contextProvider.get());
  }

  public static PushPreferences_Factory create(Provider<Context> contextProvider) {
    return new PushPreferences_Factory(contextProvider);
  }

  public static PushPreferences newInstance(Context context) {
    return new PushPreferences(context);
  }
}
