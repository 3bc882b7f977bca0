/*
 * Creates a GetOffersUseCase around an OffersRepository taken from its provider. The dependency is
 * typed as the domain interface, so this factory never refers to OffersRepositoryImpl directly.
 */
package de.tortanix.offer.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.offer.domain.repository.OffersRepository;

import javax.inject.Provider;

public final class GetOffersUseCase_Factory implements Factory<GetOffersUseCase> {
  private final Provider<OffersRepository> offersRepositoryProvider;

  public GetOffersUseCase_Factory(Provider<OffersRepository> offersRepositoryProvider) {
    this.offersRepositoryProvider = offersRepositoryProvider;
  }

  @Override
  public GetOffersUseCase get() {
    // Builds a fresh use case on every call; nothing is cached in this factory.
    return newInstance(offersRepositoryProvider.get());
  }

  public static GetOffersUseCase_Factory create(
      Provider<OffersRepository> offersRepositoryProvider) {
    return new GetOffersUseCase_Factory(offersRepositoryProvider);
  }

  public static GetOffersUseCase newInstance(OffersRepository offersRepository) {
    return new GetOffersUseCase(offersRepository);
  }
}
