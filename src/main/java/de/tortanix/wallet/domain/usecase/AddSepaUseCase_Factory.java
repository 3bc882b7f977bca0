/*
 * Builds AddSepaUseCase objects from two providers, one for the payment-methods repository and one
 * for the user repository. The constructor and create only store them. Each get call fetches one
 * value from each provider, payment methods first, and passes both to newInstance, which calls the
 * use-case constructor, so every call returns a new use case.
 */
package de.tortanix.wallet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository;

import javax.inject.Provider;

public final class AddSepaUseCase_Factory implements Factory<AddSepaUseCase> {
  private final Provider<PaymentMethodsRepository> methodsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AddSepaUseCase_Factory(Provider<PaymentMethodsRepository> methodsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.methodsRepositoryProvider = methodsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AddSepaUseCase get() {
    // If the first provider throws, the user repository provider is never asked and no use case is
    // built.
    return newInstance(methodsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static AddSepaUseCase_Factory create(
      Provider<PaymentMethodsRepository> methodsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AddSepaUseCase_Factory(methodsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds the use case from repositories already in hand, skipping providers.
   */
  public static AddSepaUseCase newInstance(PaymentMethodsRepository methodsRepository,
      UserRepository userRepository) {
    return new AddSepaUseCase(methodsRepository, userRepository);
  }
}
