/*
 * Builds GeneratePaymentCodeUseCase from a user repository, a payment methods repository and the
 * concrete TotpGeneratorImpl. The constructor keeps the three providers without calling them. Only
 * get resolves them, in that fixed order, and passes the results to newInstance, so each get
 * yields a new use case.
 */
package de.tortanix.wallet.feature.checkout.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;
import de.tortanix.wallet.feature.checkout.util.TotpGeneratorImpl;

import javax.inject.Provider;

public final class GeneratePaymentCodeUseCase_Factory implements Factory<GeneratePaymentCodeUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  /**
   * Asks for the concrete TotpGeneratorImpl, which TotpGeneratorImpl_Factory builds from payment
   * and API preferences.
   */
  private final Provider<TotpGeneratorImpl> totpGeneratorProvider;

  public GeneratePaymentCodeUseCase_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<TotpGeneratorImpl> totpGeneratorProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.totpGeneratorProvider = totpGeneratorProvider;
  }

  @Override
  public GeneratePaymentCodeUseCase get() {
    // Whether the repositories are shared between use cases depends on how their providers are
    // scoped, since this factory keeps no instance.
    return newInstance(userRepositoryProvider.get(), paymentMethodsRepositoryProvider.get(), totpGeneratorProvider.get());
  }

  public static GeneratePaymentCodeUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<TotpGeneratorImpl> totpGeneratorProvider) {
    return new GeneratePaymentCodeUseCase_Factory(userRepositoryProvider, paymentMethodsRepositoryProvider, totpGeneratorProvider);
  }

  /**
   * Lets callers build the use case directly from ready instances, skipping the providers.
   */
  public static GeneratePaymentCodeUseCase newInstance(UserRepository userRepository,
      PaymentMethodsRepository paymentMethodsRepository, TotpGeneratorImpl totpGenerator) {
    return new GeneratePaymentCodeUseCase(userRepository, paymentMethodsRepository, totpGenerator);
  }
}
