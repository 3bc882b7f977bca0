/*
 * Builds GetSupportedPaymentMethodByCodeUseCase objects from one WalletSettingsRepository
 * provider. Each get call fetches a settings repository and hands it to newInstance, which calls
 * the use-case constructor. Nothing is cached, so every get call creates a new use case, and
 * whether the repository is shared depends on the provider binding.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.WalletSettingsRepository;

import javax.inject.Provider;

public final class GetSupportedPaymentMethodByCodeUseCase_Factory implements Factory<GetSupportedPaymentMethodByCodeUseCase> {
  private final Provider<WalletSettingsRepository> settingsRepositoryProvider;

  public GetSupportedPaymentMethodByCodeUseCase_Factory(
      Provider<WalletSettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GetSupportedPaymentMethodByCodeUseCase get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static GetSupportedPaymentMethodByCodeUseCase_Factory create(
      Provider<WalletSettingsRepository> settingsRepositoryProvider) {
    return new GetSupportedPaymentMethodByCodeUseCase_Factory(settingsRepositoryProvider);
  }

  /**
   * Builds the use case from a settings repository already in hand; get delegates here with a
   * freshly fetched one.
   */
  public static GetSupportedPaymentMethodByCodeUseCase newInstance(
      WalletSettingsRepository settingsRepository) {
    return new GetSupportedPaymentMethodByCodeUseCase(settingsRepository);
  }
}
