/*
 * Supplies UserSettingsRepository by wrapping UserSettingsRepositoryImpl. get() fetches an
 * implementation from repositoryProvider and forwards it to provideUserSettingsRepository, which
 * delegates to UserModule's INSTANCE.
 */
package de.tortanix.user.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.user.data.repository.UserSettingsRepositoryImpl;
import de.tortanix.user.domain.repository.UserSettingsRepository;

import javax.inject.Provider;

public final class UserModule_ProvideUserSettingsRepositoryFactory implements Factory<UserSettingsRepository> {
  private final Provider<UserSettingsRepositoryImpl> repositoryProvider;

  public UserModule_ProvideUserSettingsRepositoryFactory(
      Provider<UserSettingsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserSettingsRepository get() {
    // The provider is queried afresh on every call, so that provider, not this class, decides
    // whether calls share one object.
    return provideUserSettingsRepository(repositoryProvider.get());
  }

  public static UserModule_ProvideUserSettingsRepositoryFactory create(
      Provider<UserSettingsRepositoryImpl> repositoryProvider) {
    return new UserModule_ProvideUserSettingsRepositoryFactory(repositoryProvider);
  }

  public static UserSettingsRepository provideUserSettingsRepository(
      UserSettingsRepositoryImpl repository) {
    // A null from the module method raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideUserSettingsRepository(repository));
  }
}
