/*
 * Builds GetPaymentMethodsUseCase objects from one PaymentMethodsRepository provider. Each get
 * call fetches a repository from the provider and passes it through newInstance to the use-case
 * constructor, so every call creates a new use case. The repository it receives may be shared,
 * depending on the provider binding.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class GetPaymentMethodsUseCase_Factory implements Factory<GetPaymentMethodsUseCase> {
  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public GetPaymentMethodsUseCase_Factory(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public GetPaymentMethodsUseCase get() {
    return newInstance(paymentMethodsRepositoryProvider.get());
  }

  public static GetPaymentMethodsUseCase_Factory create(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new GetPaymentMethodsUseCase_Factory(paymentMethodsRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository, bypassing providers; get also uses this path.
   */
  public static GetPaymentMethodsUseCase newInstance(
      PaymentMethodsRepository paymentMethodsRepository) {
    return new GetPaymentMethodsUseCase(paymentMethodsRepository);
  }
}
