/*
 * Creates UpdateNightModeUseCase for Dagger from a SettingsRepository provider. get() resolves the
 * repository on each call and newInstance constructs the use case from it, so callers can also use
 * newInstance directly with a repository they already hold.
 */
package de.tortanix.preferences.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.preferences.domain.repository.SettingsRepository;

import javax.inject.Provider;

public final class UpdateNightModeUseCase_Factory implements Factory<UpdateNightModeUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public UpdateNightModeUseCase_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public UpdateNightModeUseCase get() {
    // Every call yields a new use case object.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static UpdateNightModeUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new UpdateNightModeUseCase_Factory(settingsRepositoryProvider);
  }

  public static UpdateNightModeUseCase newInstance(SettingsRepository settingsRepository) {
    return new UpdateNightModeUseCase(settingsRepository);
  }
}
