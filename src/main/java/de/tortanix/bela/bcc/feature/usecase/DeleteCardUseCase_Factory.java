/*
 * Supplies DeleteCardUseCase instances: the factory keeps only a CardRepository provider, and
 * get() resolves it and constructs a new use case around the result.
 */
package de.tortanix.bela.bcc.feature.usecase;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.domain.repository.CardRepository;

import javax.inject.Provider;

public final class DeleteCardUseCase_Factory implements Factory<DeleteCardUseCase> {
  private final Provider<CardRepository> repositoryProvider;

  public DeleteCardUseCase_Factory(Provider<CardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteCardUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteCardUseCase_Factory create(Provider<CardRepository> repositoryProvider) {
    // Only stores the provider; no repository is requested until get() is called.
    return new DeleteCardUseCase_Factory(repositoryProvider);
  }

  public static DeleteCardUseCase newInstance(CardRepository repository) {
    return new DeleteCardUseCase(repository);
  }
}
