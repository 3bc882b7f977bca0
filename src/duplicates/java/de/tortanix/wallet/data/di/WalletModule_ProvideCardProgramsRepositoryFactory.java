/*
 * Supplies a ProgramsRepository to Dagger by taking a ProgramsRepositoryImpl from its provider and
 * passing it through WalletModule's provide method.
 */
package de.tortanix.wallet.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.wallet.data.repository.ProgramsRepositoryImpl;
import de.tortanix.wallet.domain.repository.ProgramsRepository;

import javax.inject.Provider;

/**
 * Provides the {@link ProgramsRepository} binding from {@link WalletModule}.
 */
public final class WalletModule_ProvideCardProgramsRepositoryFactory implements Factory<ProgramsRepository> {
  /**
   * Source of the concrete implementation; it is asked again on every get() call, so whether
   * instances are shared depends on this provider.
   */
  private final Provider<ProgramsRepositoryImpl> repositoryProvider;

  public WalletModule_ProvideCardProgramsRepositoryFactory(
      Provider<ProgramsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProgramsRepository get() {
    return provideCardProgramsRepository(repositoryProvider.get());
  }

  public static WalletModule_ProvideCardProgramsRepositoryFactory create(
      Provider<ProgramsRepositoryImpl> repositoryProvider) {
    return new WalletModule_ProvideCardProgramsRepositoryFactory(repositoryProvider);
  }

  public static ProgramsRepository provideCardProgramsRepository(
      ProgramsRepositoryImpl repository) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers never
    // receive a null repository.
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.provideCardProgramsRepository(repository));
  }
}
