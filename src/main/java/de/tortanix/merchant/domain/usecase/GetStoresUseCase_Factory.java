/*
 * Produces GetStoresUseCase from a StoresRepository and a LocationRepository. get() resolves the
 * stores repository, then the location repository, and passes both to newInstance, which
 * constructs a new use case on every call. create() mirrors the constructor, so callers can build
 * the factory from the two providers without resolving either.
 */
package de.tortanix.merchant.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.merchant.domain.repository.StoresRepository;
import de.tortanix.repository.LocationRepository;

import javax.inject.Provider;

/**
 * LocationRepository comes from de.tortanix.repository, outside the merchant packages, so this use
 * case depends on a binding from that separate package.
 */
public final class GetStoresUseCase_Factory implements Factory<GetStoresUseCase> {
  private final Provider<StoresRepository> storesRepositoryProvider;

  /**
   * This is resolved second in get(), so a failure here happens after the stores repository has
   * already been obtained.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  public GetStoresUseCase_Factory(Provider<StoresRepository> storesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public GetStoresUseCase get() {
    return newInstance(storesRepositoryProvider.get(), locationRepositoryProvider.get());
  }

  public static GetStoresUseCase_Factory create(
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new GetStoresUseCase_Factory(storesRepositoryProvider, locationRepositoryProvider);
  }

  public static GetStoresUseCase newInstance(StoresRepository storesRepository,
      LocationRepository locationRepository) {
    return new GetStoresUseCase(storesRepository, locationRepository);
  }
}
