/*
 * Supplies UserRepository by wrapping UserRepositoryImpl. Each get() takes an implementation from
 * the stored provider and hands it to provideUserRepository. The static form of that method lets
 * callers bind without creating a factory instance.
 */
package de.tortanix.user.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.user.data.repository.UserRepositoryImpl;
import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

public final class UserModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<UserRepositoryImpl> repositoryProvider;

  public UserModule_ProvideUserRepositoryFactory(
      Provider<UserRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserRepository get() {
    // This class keeps no cache, so whether repeated calls share one implementation depends on the
    // provider given to the constructor.
    return provideUserRepository(repositoryProvider.get());
  }

  public static UserModule_ProvideUserRepositoryFactory create(
      Provider<UserRepositoryImpl> repositoryProvider) {
    return new UserModule_ProvideUserRepositoryFactory(repositoryProvider);
  }

  public static UserRepository provideUserRepository(UserRepositoryImpl repository) {
    // A null result from UserModule becomes an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideUserRepository(repository));
  }
}
