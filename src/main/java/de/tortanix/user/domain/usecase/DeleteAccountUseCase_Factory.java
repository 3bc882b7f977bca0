/*
 * Makes DeleteAccountUseCase objects backed by a UserRepository. get() pulls the repository from
 * its provider and delegates construction to the static newInstance.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class DeleteAccountUseCase_Factory implements Factory<DeleteAccountUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public DeleteAccountUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    // Every call returns a separate DeleteAccountUseCase, and the provider is queried again for
    // its repository each time.
    return newInstance(userRepositoryProvider.get());
  }

  public static DeleteAccountUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new DeleteAccountUseCase_Factory(userRepositoryProvider);
  }

  public static DeleteAccountUseCase newInstance(UserRepository userRepository) {
    return new DeleteAccountUseCase(userRepository);
  }
}
