/*
 * Builds SettingsRepositoryImpl instances for Dagger from a UserPreferences provider. get() asks
 * the provider for a UserPreferences on each call and passes it to newInstance, which only calls
 * the constructor. create() and newInstance let callers work without holding a factory.
 */
package de.tortanix.preferences.data.repository;

import dagger.internal.Factory;

import de.tortanix.preferences.data.UserPreferences;

import javax.inject.Provider;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public SettingsRepositoryImpl_Factory(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    return newInstance(userPreferencesProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new SettingsRepositoryImpl_Factory(userPreferencesProvider);
  }

  public static SettingsRepositoryImpl newInstance(UserPreferences userPreferences) {
    return new SettingsRepositoryImpl(userPreferences);
  }
}
