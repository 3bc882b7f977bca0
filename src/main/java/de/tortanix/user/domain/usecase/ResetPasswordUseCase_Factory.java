/*
 * Builds ResetPasswordUseCase around a UserRepository. The saved provider is resolved on each
 * get(), and the repository goes to newInstance, which calls the constructor.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class ResetPasswordUseCase_Factory implements Factory<ResetPasswordUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ResetPasswordUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ResetPasswordUseCase get() {
    // A new use case is returned on every call because nothing is stored besides the provider.
    return newInstance(userRepositoryProvider.get());
  }

  public static ResetPasswordUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ResetPasswordUseCase_Factory(userRepositoryProvider);
  }

  public static ResetPasswordUseCase newInstance(UserRepository userRepository) {
    return new ResetPasswordUseCase(userRepository);
  }
}
