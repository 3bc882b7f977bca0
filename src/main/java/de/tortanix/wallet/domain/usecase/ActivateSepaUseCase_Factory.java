/*
 * Builds ActivateSepaUseCase objects from a single PaymentMethodsRepository provider. Each get
 * call fetches a repository from the provider and passes it through newInstance to the use-case
 * constructor, so every call creates a new use case, while repository sharing depends on the
 * provider binding.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class ActivateSepaUseCase_Factory implements Factory<ActivateSepaUseCase> {
  private final Provider<PaymentMethodsRepository> methodsRepositoryProvider;

  public ActivateSepaUseCase_Factory(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    this.methodsRepositoryProvider = methodsRepositoryProvider;
  }

  @Override
  public ActivateSepaUseCase get() {
    return newInstance(methodsRepositoryProvider.get());
  }

  public static ActivateSepaUseCase_Factory create(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    return new ActivateSepaUseCase_Factory(methodsRepositoryProvider);
  }

  /**
   * Builds the use case from a repository already in hand, without a provider.
   */
  public static ActivateSepaUseCase newInstance(PaymentMethodsRepository methodsRepository) {
    return new ActivateSepaUseCase(methodsRepository);
  }
}
