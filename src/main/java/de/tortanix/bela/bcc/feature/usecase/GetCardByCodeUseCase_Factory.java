/*
 * Creates GetCardByCodeUseCase instances by resolving a CardRepository from repositoryProvider and
 * passing it to the use case constructor on every get().
 */
package de.tortanix.bela.bcc.feature.usecase;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.domain.repository.CardRepository;

import javax.inject.Provider;

public final class GetCardByCodeUseCase_Factory implements Factory<GetCardByCodeUseCase> {
  private final Provider<CardRepository> repositoryProvider;

  public GetCardByCodeUseCase_Factory(Provider<CardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCardByCodeUseCase get() {
    // An exception thrown by the provider passes straight through, and no use case is returned in
    // that case.
    return newInstance(repositoryProvider.get());
  }

  public static GetCardByCodeUseCase_Factory create(
      Provider<CardRepository> repositoryProvider) {
    return new GetCardByCodeUseCase_Factory(repositoryProvider);
  }

  public static GetCardByCodeUseCase newInstance(CardRepository repository) {
    // Callable directly when a CardRepository is already available, bypassing the provider.
    return new GetCardByCodeUseCase(repository);
  }
}
