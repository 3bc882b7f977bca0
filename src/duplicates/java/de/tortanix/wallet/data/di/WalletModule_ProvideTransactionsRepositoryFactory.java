/*
 * Supplies a TransactionsRepository to Dagger by taking a TransactionsRepositoryImpl from its
 * provider and passing it through WalletModule's provide method.
 */
package de.tortanix.wallet.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.wallet.data.repository.TransactionsRepositoryImpl;
import de.tortanix.wallet.domain.repository.TransactionsRepository;

import javax.inject.Provider;

/**
 * Provides the {@link TransactionsRepository} binding from {@link WalletModule}.
 */
public final class WalletModule_ProvideTransactionsRepositoryFactory implements Factory<TransactionsRepository> {
  /**
   * Provider for the concrete implementation, called once per get(); whether callers share an
   * instance is decided by this provider.
   */
  private final Provider<TransactionsRepositoryImpl> repositoryProvider;

  public WalletModule_ProvideTransactionsRepositoryFactory(
      Provider<TransactionsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransactionsRepository get() {
    return provideTransactionsRepository(repositoryProvider.get());
  }

  public static WalletModule_ProvideTransactionsRepositoryFactory create(
      Provider<TransactionsRepositoryImpl> repositoryProvider) {
    return new WalletModule_ProvideTransactionsRepositoryFactory(repositoryProvider);
  }

  public static TransactionsRepository provideTransactionsRepository(
      TransactionsRepositoryImpl repository) {
    // Wraps the module result in checkNotNullFromProvides, which throws if the module returns null
    // rather than letting a null repository be injected.
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.provideTransactionsRepository(repository));
  }
}
