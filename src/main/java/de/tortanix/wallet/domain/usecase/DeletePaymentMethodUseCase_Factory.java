/*
 * Builds DeletePaymentMethodUseCase objects from one PaymentMethodsRepository provider. Each get
 * call fetches a repository from the provider and passes it through newInstance to the use-case
 * constructor, so every call yields a new use case; sharing of the repository depends on the
 * provider binding.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class DeletePaymentMethodUseCase_Factory implements Factory<DeletePaymentMethodUseCase> {
  private final Provider<PaymentMethodsRepository> methodsRepositoryProvider;

  public DeletePaymentMethodUseCase_Factory(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    this.methodsRepositoryProvider = methodsRepositoryProvider;
  }

  @Override
  public DeletePaymentMethodUseCase get() {
    return newInstance(methodsRepositoryProvider.get());
  }

  public static DeletePaymentMethodUseCase_Factory create(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    return new DeletePaymentMethodUseCase_Factory(methodsRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository, without going through a provider.
   */
  public static DeletePaymentMethodUseCase newInstance(PaymentMethodsRepository methodsRepository) {
    return new DeletePaymentMethodUseCase(methodsRepository);
  }
}
