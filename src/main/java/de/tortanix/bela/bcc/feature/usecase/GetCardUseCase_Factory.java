/*
 * Supplies a new GetCardUseCase on each get(), constructed around the CardRepository returned by
 * repositoryProvider at that time.
 */
package de.tortanix.bela.bcc.feature.usecase;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.domain.repository.CardRepository;

import javax.inject.Provider;

public final class GetCardUseCase_Factory implements Factory<GetCardUseCase> {
  private final Provider<CardRepository> repositoryProvider;

  public GetCardUseCase_Factory(Provider<CardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCardUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetCardUseCase_Factory create(Provider<CardRepository> repositoryProvider) {
    // Stores the provider only; resolving the repository is deferred to get().
    return new GetCardUseCase_Factory(repositoryProvider);
  }

  public static GetCardUseCase newInstance(CardRepository repository) {
    return new GetCardUseCase(repository);
  }
}
