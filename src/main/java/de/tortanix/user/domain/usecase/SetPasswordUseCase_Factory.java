/*
 * Supplies SetPasswordUseCase objects. get() asks the stored provider for a UserRepository and
 * passes it to newInstance, which constructs the use case.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class SetPasswordUseCase_Factory implements Factory<SetPasswordUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SetPasswordUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SetPasswordUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  /**
   * create and the constructor take the same single provider, and create simply instantiates the
   * factory with it.
   */
  public static SetPasswordUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new SetPasswordUseCase_Factory(userRepositoryProvider);
  }

  public static SetPasswordUseCase newInstance(UserRepository userRepository) {
    return new SetPasswordUseCase(userRepository);
  }
}
