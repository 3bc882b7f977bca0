/*
 * Produces UpdateMobileUseCase from a UserRepository. The provider captured in the constructor is
 * resolved on every get(), and the repository is passed to newInstance, which builds the use case.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class UpdateMobileUseCase_Factory implements Factory<UpdateMobileUseCase> {
  /**
   * This field is the factory's only state and is read again on each call to get().
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateMobileUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateMobileUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UpdateMobileUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdateMobileUseCase_Factory(userRepositoryProvider);
  }

  public static UpdateMobileUseCase newInstance(UserRepository userRepository) {
    return new UpdateMobileUseCase(userRepository);
  }
}
