/*
 * Builds AddCardUseCase objects from one PaymentMethodsRepository provider. Each get call fetches
 * a repository and hands it to newInstance, which calls the use-case constructor, so every call
 * returns a new use case. Whether the repository itself is shared depends on the provider.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class AddCardUseCase_Factory implements Factory<AddCardUseCase> {
  private final Provider<PaymentMethodsRepository> methodsRepositoryProvider;

  public AddCardUseCase_Factory(Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    this.methodsRepositoryProvider = methodsRepositoryProvider;
  }

  @Override
  public AddCardUseCase get() {
    return newInstance(methodsRepositoryProvider.get());
  }

  public static AddCardUseCase_Factory create(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    return new AddCardUseCase_Factory(methodsRepositoryProvider);
  }

  /**
   * Direct construction path for callers holding a repository; get also goes through here.
   */
  public static AddCardUseCase newInstance(PaymentMethodsRepository methodsRepository) {
    return new AddCardUseCase(methodsRepository);
  }
}
