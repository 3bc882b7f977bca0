/*
 * Supplies the SettingsRepository binding by taking a SettingsRepositoryImpl from its provider and
 * passing it through the module's provideSettingsRepository method. get() asks the provider for an
 * implementation on every call, and the static methods let callers build the factory or run the
 * provision without holding an instance.
 */
package de.tortanix.preferences.feature.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.preferences.data.repository.SettingsRepositoryImpl;
import de.tortanix.preferences.domain.repository.SettingsRepository;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final Provider<SettingsRepositoryImpl> repositoryProvider;

  public SettingsModule_ProvideSettingsRepositoryFactory(
      Provider<SettingsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(repositoryProvider.get());
  }

  public static SettingsModule_ProvideSettingsRepositoryFactory create(
      Provider<SettingsRepositoryImpl> repositoryProvider) {
    return new SettingsModule_ProvideSettingsRepositoryFactory(repositoryProvider);
  }

  public static SettingsRepository provideSettingsRepository(SettingsRepositoryImpl repository) {
    // If the module method returns null, checkNotNullFromProvides throws instead of passing null
    // on to the caller.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideSettingsRepository(repository));
  }
}
