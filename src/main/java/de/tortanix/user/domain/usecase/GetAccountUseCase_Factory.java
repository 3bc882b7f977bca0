/*
 * Assembles GetAccountUseCase from two repositories, one for the user and one for user settings.
 * The constructor keeps both providers. get() resolves the user repository first and the settings
 * repository second, then passes both to newInstance, which calls the GetAccountUseCase
 * constructor in that same order.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;
import de.tortanix.user.domain.repository.UserSettingsRepository;

import javax.inject.Provider;

public final class GetAccountUseCase_Factory implements Factory<GetAccountUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserSettingsRepository> settingsRepositoryProvider;

  public GetAccountUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserSettingsRepository> settingsRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GetAccountUseCase get() {
    // Both providers are consulted on each call, so a new use case is returned every time, while
    // repository sharing is left to the providers.
    return newInstance(userRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static GetAccountUseCase_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UserSettingsRepository> settingsRepositoryProvider) {
    return new GetAccountUseCase_Factory(userRepositoryProvider, settingsRepositoryProvider);
  }

  public static GetAccountUseCase newInstance(UserRepository userRepository,
      UserSettingsRepository settingsRepository) {
    // The user repository comes before the settings repository, matching the constructor's
    // parameter list.
    return new GetAccountUseCase(userRepository, settingsRepository);
  }
}
