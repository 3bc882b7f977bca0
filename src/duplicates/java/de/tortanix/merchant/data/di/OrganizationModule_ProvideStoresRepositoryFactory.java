/*
 * Supplies StoresRepository by resolving a StoresRepositoryImpl and routing it through
 * OrganizationModule.provideStoresRepository, the same path the organization repository takes.
 * Each get() asks the provider again, and the factory keeps no instance of its own.
 */
package de.tortanix.merchant.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.merchant.data.repository.StoresRepositoryImpl;
import de.tortanix.merchant.domain.repository.StoresRepository;

import javax.inject.Provider;

public final class OrganizationModule_ProvideStoresRepositoryFactory implements Factory<StoresRepository> {
  private final Provider<StoresRepositoryImpl> repositoryProvider;

  public OrganizationModule_ProvideStoresRepositoryFactory(
      Provider<StoresRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StoresRepository get() {
    return provideStoresRepository(repositoryProvider.get());
  }

  public static OrganizationModule_ProvideStoresRepositoryFactory create(
      Provider<StoresRepositoryImpl> repositoryProvider) {
    return new OrganizationModule_ProvideStoresRepositoryFactory(repositoryProvider);
  }

  public static StoresRepository provideStoresRepository(StoresRepositoryImpl repository) {
    // A null result from the module method raises a NullPointerException here, before any consumer
    // can receive it.
    return Preconditions.checkNotNullFromProvides(OrganizationModule.INSTANCE.provideStoresRepository(repository));
  }
}
