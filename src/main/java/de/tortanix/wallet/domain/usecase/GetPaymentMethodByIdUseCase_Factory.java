/*
 * Builds GetPaymentMethodByIdUseCase objects from a single PaymentMethodsRepository provider. Each
 * get call fetches a repository and hands it to newInstance, which calls the use-case constructor,
 * so every call returns a new use case; whether the repository is shared depends on the provider.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class GetPaymentMethodByIdUseCase_Factory implements Factory<GetPaymentMethodByIdUseCase> {
  private final Provider<PaymentMethodsRepository> methodsRepositoryProvider;

  public GetPaymentMethodByIdUseCase_Factory(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    this.methodsRepositoryProvider = methodsRepositoryProvider;
  }

  @Override
  public GetPaymentMethodByIdUseCase get() {
    return newInstance(methodsRepositoryProvider.get());
  }

  public static GetPaymentMethodByIdUseCase_Factory create(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    return new GetPaymentMethodByIdUseCase_Factory(methodsRepositoryProvider);
  }

  /**
   * Lets callers construct the use case from a repository they already hold.
   */
  public static GetPaymentMethodByIdUseCase newInstance(
      PaymentMethodsRepository methodsRepository) {
    return new GetPaymentMethodByIdUseCase(methodsRepository);
  }
}
