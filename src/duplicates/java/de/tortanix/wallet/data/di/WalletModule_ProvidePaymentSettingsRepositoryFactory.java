/*
 * Supplies a WalletSettingsRepository to Dagger by taking a WalletSettingsRepositoryImpl from its
 * provider and running it through WalletModule's provide method.
 */
package de.tortanix.wallet.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.wallet.data.repository.WalletSettingsRepositoryImpl;
import de.tortanix.wallet.domain.repository.WalletSettingsRepository;

import javax.inject.Provider;

/**
 * Provides the wallet settings repository binding from {@link WalletModule}.
 */
public final class WalletModule_ProvidePaymentSettingsRepositoryFactory implements Factory<WalletSettingsRepository> {
  /**
   * Holds the implementation provider; each get() call asks it again, so the factory itself caches
   * nothing.
   */
  private final Provider<WalletSettingsRepositoryImpl> repositoryProvider;

  public WalletModule_ProvidePaymentSettingsRepositoryFactory(
      Provider<WalletSettingsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WalletSettingsRepository get() {
    return providePaymentSettingsRepository(repositoryProvider.get());
  }

  public static WalletModule_ProvidePaymentSettingsRepositoryFactory create(
      Provider<WalletSettingsRepositoryImpl> repositoryProvider) {
    return new WalletModule_ProvidePaymentSettingsRepositoryFactory(repositoryProvider);
  }

  public static WalletSettingsRepository providePaymentSettingsRepository(
      WalletSettingsRepositoryImpl repository) {
    // The result is checked by checkNotNullFromProvides, which throws if the module returns null,
    // so a null repository never reaches injection sites.
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.providePaymentSettingsRepository(repository));
  }
}
