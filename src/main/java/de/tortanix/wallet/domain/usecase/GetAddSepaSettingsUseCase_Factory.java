/*
 * Builds GetAddSepaSettingsUseCase objects from two providers: the wallet settings repository and
 * the user repository. The constructor and create only keep the providers. Each get call fetches
 * one value from each, settings first, and passes them through newInstance to the use-case
 * constructor, so every call creates a new use case while the repositories it receives are
 * whatever the providers return.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;
import de.tortanix.wallet.domain.repository.WalletSettingsRepository;

import javax.inject.Provider;

public final class GetAddSepaSettingsUseCase_Factory implements Factory<GetAddSepaSettingsUseCase> {
  private final Provider<WalletSettingsRepository> settingsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetAddSepaSettingsUseCase_Factory(
      Provider<WalletSettingsRepository> settingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetAddSepaSettingsUseCase get() {
    // The settings repository is fetched before the user repository, matching the constructor's
    // parameter order; a failure in the first provider means the second is never asked.
    return newInstance(settingsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static GetAddSepaSettingsUseCase_Factory create(
      Provider<WalletSettingsRepository> settingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetAddSepaSettingsUseCase_Factory(settingsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Direct construction path for callers already holding both repositories.
   */
  public static GetAddSepaSettingsUseCase newInstance(WalletSettingsRepository settingsRepository,
      UserRepository userRepository) {
    return new GetAddSepaSettingsUseCase(settingsRepository, userRepository);
  }
}
