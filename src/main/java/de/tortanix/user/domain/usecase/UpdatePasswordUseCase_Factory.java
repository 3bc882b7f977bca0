/*
 * Builds UpdatePasswordUseCase instances that depend on a UserRepository. get() obtains the
 * repository from the stored provider and hands it to newInstance, which invokes the constructor.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class UpdatePasswordUseCase_Factory implements Factory<UpdatePasswordUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UpdatePasswordUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdatePasswordUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UpdatePasswordUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdatePasswordUseCase_Factory(userRepositoryProvider);
  }

  /**
   * This method calls the constructor directly, so calling it without the factory still yields a
   * use case when a repository is already available.
   */
  public static UpdatePasswordUseCase newInstance(UserRepository userRepository) {
    return new UpdatePasswordUseCase(userRepository);
  }
}
