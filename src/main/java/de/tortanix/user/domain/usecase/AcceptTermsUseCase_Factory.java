/*
 * Creates AcceptTermsUseCase objects whose only dependency is a UserRepository. get() resolves the
 * repository from the stored provider and passes it to newInstance, which calls the constructor.
 */
package de.tortanix.user.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class AcceptTermsUseCase_Factory implements Factory<AcceptTermsUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public AcceptTermsUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AcceptTermsUseCase get() {
    // Each call builds a new use case, though the repository it receives may be shared if its
    // provider reuses one.
    return newInstance(userRepositoryProvider.get());
  }

  public static AcceptTermsUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new AcceptTermsUseCase_Factory(userRepositoryProvider);
  }

  public static AcceptTermsUseCase newInstance(UserRepository userRepository) {
    return new AcceptTermsUseCase(userRepository);
  }
}
