/*
 * Creates a fresh AddMobileUseCase on every get(), wiring in the MobileRepository that
 * repositoryProvider returns at that moment.
 */
package de.tortanix.bela.bcc.feature.usecase;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.domain.repository.MobileRepository;

import javax.inject.Provider;

public final class AddMobileUseCase_Factory implements Factory<AddMobileUseCase> {
  private final Provider<MobileRepository> repositoryProvider;

  public AddMobileUseCase_Factory(Provider<MobileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddMobileUseCase get() {
    // The repository is resolved per call, so two use cases may share a repository or hold
    // different ones, depending on how the provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static AddMobileUseCase_Factory create(Provider<MobileRepository> repositoryProvider) {
    return new AddMobileUseCase_Factory(repositoryProvider);
  }

  public static AddMobileUseCase newInstance(MobileRepository repository) {
    // Static helper for building the use case from a repository already in hand.
    return new AddMobileUseCase(repository);
  }
}
