/*
 * Dagger factory that exposes a VersionRepositoryImpl as the VersionRepository binding by passing
 * it through the provideVersionRepository method of the VersionModule singleton. get pulls an
 * implementation from the injected provider on each call. The static provideVersionRepository can
 * also be called directly with an existing instance.
 */
package de.tortanix.version.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.version.data.repository.VersionRepositoryImpl;
import de.tortanix.version.domain.repository.VersionRepository;

import javax.inject.Provider;

public final class VersionModule_ProvideVersionRepositoryFactory implements Factory<VersionRepository> {
  private final Provider<VersionRepositoryImpl> repositoryProvider;

  public VersionModule_ProvideVersionRepositoryFactory(
      Provider<VersionRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VersionRepository get() {
    return provideVersionRepository(repositoryProvider.get());
  }

  public static VersionModule_ProvideVersionRepositoryFactory create(
      Provider<VersionRepositoryImpl> repositoryProvider) {
    return new VersionModule_ProvideVersionRepositoryFactory(repositoryProvider);
  }

  public static VersionRepository provideVersionRepository(VersionRepositoryImpl repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this binding never hands out null.
    return Preconditions.checkNotNullFromProvides(VersionModule.INSTANCE.provideVersionRepository(repository));
  }
}
