/*
 * Produces GetBelaCodeUseCase objects, each built with the CardRepository that
 * cardRepositoryProvider returns when get() runs. Construction through create or the constructor
 * does not touch the repository.
 */
package de.tortanix.bela.bcc.feature.usecase;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.domain.repository.CardRepository;

import javax.inject.Provider;

public final class GetBelaCodeUseCase_Factory implements Factory<GetBelaCodeUseCase> {
  private final Provider<CardRepository> cardRepositoryProvider;

  public GetBelaCodeUseCase_Factory(Provider<CardRepository> cardRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public GetBelaCodeUseCase get() {
    return newInstance(cardRepositoryProvider.get());
  }

  public static GetBelaCodeUseCase_Factory create(Provider<CardRepository> cardRepositoryProvider) {
    return new GetBelaCodeUseCase_Factory(cardRepositoryProvider);
  }

  public static GetBelaCodeUseCase newInstance(CardRepository cardRepository) {
    // Each call allocates a new use case, so any sharing of instances must happen outside this
    // class.
    return new GetBelaCodeUseCase(cardRepository);
  }
}
