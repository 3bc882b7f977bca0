/*
 * Constructs ConfirmMobileUseCase from a single UserRepository. get() resolves the stored provider
 * each time and hands the repository to newInstance, which invokes the constructor.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class ConfirmMobileUseCase_Factory implements Factory<ConfirmMobileUseCase> {
  /**
   * This field is read on every get(), so the provider set here controls which repository each new
   * use case sees.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public ConfirmMobileUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ConfirmMobileUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static ConfirmMobileUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ConfirmMobileUseCase_Factory(userRepositoryProvider);
  }

  public static ConfirmMobileUseCase newInstance(UserRepository userRepository) {
    return new ConfirmMobileUseCase(userRepository);
  }
}
