/*
 * Builds GetPaymentSettingsUseCase objects from a single WalletSettingsRepository provider. Each
 * get call fetches a settings repository and passes it through newInstance to the use-case
 * constructor, so every call returns a new use case while repository sharing depends on the
 * provider.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.WalletSettingsRepository;

import javax.inject.Provider;

public final class GetPaymentSettingsUseCase_Factory implements Factory<GetPaymentSettingsUseCase> {
  private final Provider<WalletSettingsRepository> settingsRepositoryProvider;

  public GetPaymentSettingsUseCase_Factory(
      Provider<WalletSettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GetPaymentSettingsUseCase get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static GetPaymentSettingsUseCase_Factory create(
      Provider<WalletSettingsRepository> settingsRepositoryProvider) {
    return new GetPaymentSettingsUseCase_Factory(settingsRepositoryProvider);
  }

  /**
   * Direct construction path for callers already holding a settings repository.
   */
  public static GetPaymentSettingsUseCase newInstance(
      WalletSettingsRepository settingsRepository) {
    return new GetPaymentSettingsUseCase(settingsRepository);
  }
}
