/*
 * Supplies a ReceiptsRepository to Dagger by taking a ReceiptsRepositoryImpl from its provider and
 * passing it through WalletModule's provide method.
 */
package de.tortanix.wallet.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.wallet.data.repository.ReceiptsRepositoryImpl;
import de.tortanix.wallet.domain.repository.ReceiptsRepository;

import javax.inject.Provider;

/**
 * Provides the {@link ReceiptsRepository} binding from {@link WalletModule}.
 */
public final class WalletModule_ProvideReceiptsRepositoryFactory implements Factory<ReceiptsRepository> {
  /**
   * Implementation provider consulted on every get(); the factory keeps no instance of its own.
   */
  private final Provider<ReceiptsRepositoryImpl> repositoryProvider;

  public WalletModule_ProvideReceiptsRepositoryFactory(
      Provider<ReceiptsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReceiptsRepository get() {
    return provideReceiptsRepository(repositoryProvider.get());
  }

  public static WalletModule_ProvideReceiptsRepositoryFactory create(
      Provider<ReceiptsRepositoryImpl> repositoryProvider) {
    return new WalletModule_ProvideReceiptsRepositoryFactory(repositoryProvider);
  }

  public static ReceiptsRepository provideReceiptsRepository(ReceiptsRepositoryImpl repository) {
    // checkNotNullFromProvides throws when the module method returns null, so injection fails at
    // once instead of delivering a null repository.
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.provideReceiptsRepository(repository));
  }
}
