/*
 * Supplies the OffersRepository binding by taking an OffersRepositoryImpl from its provider and
 * passing it through OfferModule.INSTANCE, so code that depends on the domain interface receives
 * whatever that module method returns. get() delegates to the static provideOffersRepository,
 * which a caller can also use directly when it already holds an implementation.
 */
package de.tortanix.offer.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.offer.data.repository.OffersRepositoryImpl;
import de.tortanix.offer.domain.repository.OffersRepository;

import javax.inject.Provider;

public final class OfferModule_ProvideOffersRepositoryFactory implements Factory<OffersRepository> {
  private final Provider<OffersRepositoryImpl> repositoryProvider;

  public OfferModule_ProvideOffersRepositoryFactory(
      Provider<OffersRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OffersRepository get() {
    return provideOffersRepository(repositoryProvider.get());
  }

  public static OfferModule_ProvideOffersRepositoryFactory create(
      Provider<OffersRepositoryImpl> repositoryProvider) {
    return new OfferModule_ProvideOffersRepositoryFactory(repositoryProvider);
  }

  public static OffersRepository provideOffersRepository(OffersRepositoryImpl repository) {
    // A null return from the module method is turned into an exception here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(OfferModule.INSTANCE.provideOffersRepository(repository));
  }
}
