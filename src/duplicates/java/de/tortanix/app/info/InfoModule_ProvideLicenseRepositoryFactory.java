/*
 * Supplies a LicenseRepository by passing an InfoRepositoryImpl from repositoryProvider to
 * InfoModule.INSTANCE.provideLicenseRepository on every get(). checkNotNullFromProvides rejects a
 * null result straight away.
 */
package de.tortanix.app.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.license.domain.repository.LicenseRepository;

import javax.inject.Provider;

public final class InfoModule_ProvideLicenseRepositoryFactory implements Factory<LicenseRepository> {
  private final Provider<InfoRepositoryImpl> repositoryProvider;

  public InfoModule_ProvideLicenseRepositoryFactory(
      Provider<InfoRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LicenseRepository get() {
    return provideLicenseRepository(repositoryProvider.get());
  }

  public static InfoModule_ProvideLicenseRepositoryFactory create(
      Provider<InfoRepositoryImpl> repositoryProvider) {
    return new InfoModule_ProvideLicenseRepositoryFactory(repositoryProvider);
  }

  /**
   * The parameter is InfoRepositoryImpl, so one implementation class backs both this binding and
   * the InfoRepository one. Whether both receive the same object depends on what the Provider
   * given to create returns.
   */
  public static LicenseRepository provideLicenseRepository(InfoRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(InfoModule.INSTANCE.provideLicenseRepository(repository));
  }
}
