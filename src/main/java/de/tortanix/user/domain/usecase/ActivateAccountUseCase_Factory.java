/*
 * Produces ActivateAccountUseCase instances that are wired to a UserRepository. get() draws a
 * repository from the provider held since construction and forwards it to newInstance, which
 * constructs the use case.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class ActivateAccountUseCase_Factory implements Factory<ActivateAccountUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ActivateAccountUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ActivateAccountUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static ActivateAccountUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ActivateAccountUseCase_Factory(userRepositoryProvider);
  }

  /**
   * newInstance skips the provider entirely, so it suits callers that already hold a
   * UserRepository.
   */
  public static ActivateAccountUseCase newInstance(UserRepository userRepository) {
    return new ActivateAccountUseCase(userRepository);
  }
}
