/*
 * Builds UpdatePaymentMethodUseCase objects from a single PaymentMethodsRepository provider. Each
 * get call fetches a repository from the provider and passes it through newInstance to the
 * use-case constructor, so a new use case is created on every call; sharing of the repository
 * depends on the provider binding.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class UpdatePaymentMethodUseCase_Factory implements Factory<UpdatePaymentMethodUseCase> {
  private final Provider<PaymentMethodsRepository> methodsRepositoryProvider;

  public UpdatePaymentMethodUseCase_Factory(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    this.methodsRepositoryProvider = methodsRepositoryProvider;
  }

  @Override
  public UpdatePaymentMethodUseCase get() {
    return newInstance(methodsRepositoryProvider.get());
  }

  public static UpdatePaymentMethodUseCase_Factory create(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    return new UpdatePaymentMethodUseCase_Factory(methodsRepositoryProvider);
  }

  /**
   * Lets callers build the use case from a repository they already hold, without a provider.
   */
  public static UpdatePaymentMethodUseCase newInstance(
      PaymentMethodsRepository methodsRepository) {
    return new UpdatePaymentMethodUseCase(methodsRepository);
  }
}
