/*
 * Supplies an InfoRepository to Dagger. On each get() it asks repositoryProvider for an
 * InfoRepositoryImpl and hands that object to InfoModule.INSTANCE.provideInfoRepository. The
 * static provideInfoRepository does the same work without a factory object.
 * checkNotNullFromProvides makes a null result fail at once rather than reach dependants.
 */
package de.tortanix.app.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.info.domain.repository.InfoRepository;

import javax.inject.Provider;

public final class InfoModule_ProvideInfoRepositoryFactory implements Factory<InfoRepository> {
  private final Provider<InfoRepositoryImpl> repositoryProvider;

  public InfoModule_ProvideInfoRepositoryFactory(
      Provider<InfoRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InfoRepository get() {
    return provideInfoRepository(repositoryProvider.get());
  }

  public static InfoModule_ProvideInfoRepositoryFactory create(
      Provider<InfoRepositoryImpl> repositoryProvider) {
    return new InfoModule_ProvideInfoRepositoryFactory(repositoryProvider);
  }

  public static InfoRepository provideInfoRepository(InfoRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(InfoModule.INSTANCE.provideInfoRepository(repository));
  }
}
