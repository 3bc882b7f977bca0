/*
 * Supplies OrganizationRepository by taking an OrganizationRepositoryImpl from its provider and
 * passing it to OrganizationModule.provideOrganizationRepository, so anyone asking for the
 * interface receives whatever the module returns for that implementation. The constructor and
 * create() only store the provider, and get() resolves the implementation again on every call.
 */
package de.tortanix.merchant.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.merchant.data.repository.OrganizationRepositoryImpl;
import de.tortanix.merchant.domain.repository.OrganizationRepository;

import javax.inject.Provider;

public final class OrganizationModule_ProvideOrganizationRepositoryFactory implements Factory<OrganizationRepository> {
  /**
   * The provider is not consulted until get() runs, so building this factory does not build the
   * repository.
   */
  private final Provider<OrganizationRepositoryImpl> repositoryProvider;

  public OrganizationModule_ProvideOrganizationRepositoryFactory(
      Provider<OrganizationRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrganizationRepository get() {
    return provideOrganizationRepository(repositoryProvider.get());
  }

  public static OrganizationModule_ProvideOrganizationRepositoryFactory create(
      Provider<OrganizationRepositoryImpl> repositoryProvider) {
    return new OrganizationModule_ProvideOrganizationRepositoryFactory(repositoryProvider);
  }

  public static OrganizationRepository provideOrganizationRepository(
      OrganizationRepositoryImpl repository) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null binding fails here rather than in a consumer.
    return Preconditions.checkNotNullFromProvides(OrganizationModule.INSTANCE.provideOrganizationRepository(repository));
  }
}
