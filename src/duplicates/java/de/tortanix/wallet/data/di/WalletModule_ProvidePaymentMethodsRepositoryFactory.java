/*
 * Supplies a PaymentMethodsRepository to Dagger by taking a PaymentMethodsRepositoryImpl from its
 * provider and handing it to WalletModule's provide method.
 */
package de.tortanix.wallet.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.wallet.data.repository.PaymentMethodsRepositoryImpl;
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

/**
 * Provides the {@link PaymentMethodsRepository} binding from {@link WalletModule}.
 */
public final class WalletModule_ProvidePaymentMethodsRepositoryFactory implements Factory<PaymentMethodsRepository> {
  /**
   * Source of the concrete implementation, queried anew on each get(); any reuse of one instance
   * comes from this provider, not from the factory.
   */
  private final Provider<PaymentMethodsRepositoryImpl> repositoryProvider;

  public WalletModule_ProvidePaymentMethodsRepositoryFactory(
      Provider<PaymentMethodsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentMethodsRepository get() {
    return providePaymentMethodsRepository(repositoryProvider.get());
  }

  public static WalletModule_ProvidePaymentMethodsRepositoryFactory create(
      Provider<PaymentMethodsRepositoryImpl> repositoryProvider) {
    return new WalletModule_ProvidePaymentMethodsRepositoryFactory(repositoryProvider);
  }

  public static PaymentMethodsRepository providePaymentMethodsRepository(
      PaymentMethodsRepositoryImpl repository) {
    // The static path lets callers bypass get(); checkNotNullFromProvides throws when the module
    // method returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.providePaymentMethodsRepository(repository));
  }
}
