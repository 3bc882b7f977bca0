/*
 * Dagger factory that builds a GetVersionUseCase from a VersionRepository. It depends on the
 * interface, not on VersionRepositoryImpl, and VersionModule_ProvideVersionRepositoryFactory
 * supplies that interface from the implementation.
 */
package de.tortanix.version.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.version.domain.repository.VersionRepository;

import javax.inject.Provider;

public final class GetVersionUseCase_Factory implements Factory<GetVersionUseCase> {
  private final Provider<VersionRepository> versionRepositoryProvider;

  public GetVersionUseCase_Factory(Provider<VersionRepository> versionRepositoryProvider) {
    this.versionRepositoryProvider = versionRepositoryProvider;
  }

  @Override
  public GetVersionUseCase get() {
    // A new use case is constructed on each call, around whatever repository the provider returns
    // at that moment.
    return newInstance(versionRepositoryProvider.get());
  }

  public static GetVersionUseCase_Factory create(
      Provider<VersionRepository> versionRepositoryProvider) {
    return new GetVersionUseCase_Factory(versionRepositoryProvider);
  }

  public static GetVersionUseCase newInstance(VersionRepository versionRepository) {
    return new GetVersionUseCase(versionRepository);
  }
}
