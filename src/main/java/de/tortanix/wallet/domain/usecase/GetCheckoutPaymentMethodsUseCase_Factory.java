/*
 * Builds GetCheckoutPaymentMethodsUseCase objects from one PaymentMethodsRepository provider. Each
 * get call asks the provider for a repository and passes it through newInstance to the use-case
 * constructor. No use case is kept between calls, so each get returns a new one, while repository
 * sharing depends on the provider binding.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class GetCheckoutPaymentMethodsUseCase_Factory implements Factory<GetCheckoutPaymentMethodsUseCase> {
  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public GetCheckoutPaymentMethodsUseCase_Factory(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public GetCheckoutPaymentMethodsUseCase get() {
    return newInstance(paymentMethodsRepositoryProvider.get());
  }

  public static GetCheckoutPaymentMethodsUseCase_Factory create(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new GetCheckoutPaymentMethodsUseCase_Factory(paymentMethodsRepositoryProvider);
  }

  /**
   * Builds the use case from a repository already in hand; get delegates here with a freshly
   * fetched value.
   */
  public static GetCheckoutPaymentMethodsUseCase newInstance(
      PaymentMethodsRepository paymentMethodsRepository) {
    return new GetCheckoutPaymentMethodsUseCase(paymentMethodsRepository);
  }
}
