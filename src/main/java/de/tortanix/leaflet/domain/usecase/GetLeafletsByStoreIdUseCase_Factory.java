/*
 * Creates GetLeafletsByStoreIdUseCase for Dagger with a LeafletsRepository. The use case depends
 * on the interface, not on LeafletsRepositoryImpl, so whichever binding supplies
 * LeafletsRepository decides which implementation it receives. get resolves that provider on each
 * call, and newInstance calls the constructor.
 */
package de.tortanix.leaflet.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.leaflet.domain.repository.LeafletsRepository;

import javax.inject.Provider;

public final class GetLeafletsByStoreIdUseCase_Factory implements Factory<GetLeafletsByStoreIdUseCase> {
  private final Provider<LeafletsRepository> leafletRepositoryProvider;

  public GetLeafletsByStoreIdUseCase_Factory(
      Provider<LeafletsRepository> leafletRepositoryProvider) {
    this.leafletRepositoryProvider = leafletRepositoryProvider;
  }

  @Override
  public GetLeafletsByStoreIdUseCase get() {
    return newInstance(leafletRepositoryProvider.get());
  }

  public static GetLeafletsByStoreIdUseCase_Factory create(
      Provider<LeafletsRepository> leafletRepositoryProvider) {
    return new GetLeafletsByStoreIdUseCase_Factory(leafletRepositoryProvider);
  }

  public static GetLeafletsByStoreIdUseCase newInstance(LeafletsRepository leafletRepository) {
    return new GetLeafletsByStoreIdUseCase(leafletRepository);
  }
}
