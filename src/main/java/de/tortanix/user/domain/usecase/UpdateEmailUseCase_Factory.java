/*
 * Creates UpdateEmailUseCase objects that are tied to a UserRepository. get() resolves the
 * repository from its provider and forwards it to newInstance, which calls the constructor.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class UpdateEmailUseCase_Factory implements Factory<UpdateEmailUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateEmailUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateEmailUseCase get() {
    // get() yields a new use case on every call, and only the provider decides whether the
    // underlying repository is reused.
    return newInstance(userRepositoryProvider.get());
  }

  public static UpdateEmailUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new UpdateEmailUseCase_Factory(userRepositoryProvider);
  }

  public static UpdateEmailUseCase newInstance(UserRepository userRepository) {
    return new UpdateEmailUseCase(userRepository);
  }
}
