/*
 * Builds PushLocalDataSource instances for Dagger. The factory keeps a provider of
 * PushPreferences, and each get() resolves it and passes the value to newInstance(), which calls
 * the constructor.
 */
package de.tortanix.push.data.datasource;

import dagger.internal.Factory;

import de.tortanix.push.data.preferences.PushPreferences;

import javax.inject.Provider;

public final class PushLocalDataSource_Factory implements Factory<PushLocalDataSource> {
  private final Provider<PushPreferences> preferencesProvider;

  public PushLocalDataSource_Factory(Provider<PushPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PushLocalDataSource get() {
    // This factory keeps no cached instance, so each call constructs a new PushLocalDataSource.
    return newInstance(preferencesProvider.get());
  }

  public static PushLocalDataSource_Factory create(
      Provider<PushPreferences> preferencesProvider) {
    return new PushLocalDataSource_Factory(preferencesProvider);
  }

  public static PushLocalDataSource newInstance(PushPreferences preferences) {
    return new PushLocalDataSource(preferences);
  }
}
