/*
 * Yields AuthenticationUseCase objects. get() obtains a UserRepository from the stored provider
 * and passes it to newInstance, which calls the AuthenticationUseCase constructor with it.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class AuthenticationUseCase_Factory implements Factory<AuthenticationUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public AuthenticationUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AuthenticationUseCase get() {
    // No instance is cached here, and a new use case results from every invocation of get().
    return newInstance(userRepositoryProvider.get());
  }

  public static AuthenticationUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new AuthenticationUseCase_Factory(userRepositoryProvider);
  }

  public static AuthenticationUseCase newInstance(UserRepository userRepository) {
    return new AuthenticationUseCase(userRepository);
  }
}
