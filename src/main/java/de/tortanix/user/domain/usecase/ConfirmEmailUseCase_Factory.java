/*
 * Constructs ConfirmEmailUseCase from one UserRepository. The provider saved by the constructor is
 * resolved on each get(), and the result is passed to newInstance, which calls the use case's
 * constructor.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class ConfirmEmailUseCase_Factory implements Factory<ConfirmEmailUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ConfirmEmailUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ConfirmEmailUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  /**
   * create is the static path to this factory and takes the same provider that the constructor
   * accepts.
   */
  public static ConfirmEmailUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ConfirmEmailUseCase_Factory(userRepositoryProvider);
  }

  public static ConfirmEmailUseCase newInstance(UserRepository userRepository) {
    return new ConfirmEmailUseCase(userRepository);
  }
}
