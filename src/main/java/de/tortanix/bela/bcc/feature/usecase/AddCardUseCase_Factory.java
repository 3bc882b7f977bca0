/*
 * Builds AddCardUseCase objects by fetching a CardRepository from repositoryProvider on each get()
 * and passing it to the use case constructor, so each call creates a new use case instance.
 */
package de.tortanix.bela.bcc.feature.usecase;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.domain.repository.CardRepository;

import javax.inject.Provider;

public final class AddCardUseCase_Factory implements Factory<AddCardUseCase> {
  private final Provider<CardRepository> repositoryProvider;

  public AddCardUseCase_Factory(Provider<CardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddCardUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddCardUseCase_Factory create(Provider<CardRepository> repositoryProvider) {
    return new AddCardUseCase_Factory(repositoryProvider);
  }

  public static AddCardUseCase newInstance(CardRepository repository) {
    // Static, so the use case can be built directly from a repository already in hand without a
    // factory.
    return new AddCardUseCase(repository);
  }
}
