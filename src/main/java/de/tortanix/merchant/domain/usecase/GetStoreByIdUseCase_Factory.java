/*
 * Produces GetStoreByIdUseCase, wiring in a StoresRepository taken from the provider. Each get()
 * resolves the repository and constructs a new use case through newInstance.
 */
package de.tortanix.merchant.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.merchant.domain.repository.StoresRepository;

import javax.inject.Provider;

public final class GetStoreByIdUseCase_Factory implements Factory<GetStoreByIdUseCase> {
  private final Provider<StoresRepository> storeRepositoryProvider;

  public GetStoreByIdUseCase_Factory(Provider<StoresRepository> storeRepositoryProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public GetStoreByIdUseCase get() {
    // The provider is consulted here rather than in the constructor, so the repository is obtained
    // only when a use case is requested.
    return newInstance(storeRepositoryProvider.get());
  }

  public static GetStoreByIdUseCase_Factory create(
      Provider<StoresRepository> storeRepositoryProvider) {
    return new GetStoreByIdUseCase_Factory(storeRepositoryProvider);
  }

  public static GetStoreByIdUseCase newInstance(StoresRepository storeRepository) {
    return new GetStoreByIdUseCase(storeRepository);
  }
}
