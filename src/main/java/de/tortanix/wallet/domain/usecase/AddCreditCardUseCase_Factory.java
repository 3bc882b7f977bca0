/*
 * Builds AddCreditCardUseCase objects from a single PaymentMethodsRepository provider. Each get
 * call asks the provider for a repository and passes it through newInstance to the use-case
 * constructor, so a new use case is created on every call while the repository may be shared,
 * depending on the provider.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class AddCreditCardUseCase_Factory implements Factory<AddCreditCardUseCase> {
  private final Provider<PaymentMethodsRepository> methodsRepositoryProvider;

  public AddCreditCardUseCase_Factory(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    this.methodsRepositoryProvider = methodsRepositoryProvider;
  }

  @Override
  public AddCreditCardUseCase get() {
    return newInstance(methodsRepositoryProvider.get());
  }

  public static AddCreditCardUseCase_Factory create(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider) {
    return new AddCreditCardUseCase_Factory(methodsRepositoryProvider);
  }

  /**
   * Lets callers build the use case from a repository they already have.
   */
  public static AddCreditCardUseCase newInstance(PaymentMethodsRepository methodsRepository) {
    return new AddCreditCardUseCase(methodsRepository);
  }
}
