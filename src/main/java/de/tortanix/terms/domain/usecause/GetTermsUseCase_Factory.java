/*
 * Creates GetTermsUseCase from a provider of the TermsRepository interface. It does not depend on
 * TermsRepositoryImpl directly, because the interface binding comes from TermsModule. The use case
 * is later handed to TermsViewModel.
 */
package de.tortanix.terms.domain.usecause;

import dagger.internal.Factory;

import de.tortanix.terms.domain.repository.TermsRepository;

import javax.inject.Provider;

public final class GetTermsUseCase_Factory implements Factory<GetTermsUseCase> {
  private final Provider<TermsRepository> termsRepositoryProvider;

  public GetTermsUseCase_Factory(Provider<TermsRepository> termsRepositoryProvider) {
    this.termsRepositoryProvider = termsRepositoryProvider;
  }

  @Override
  public GetTermsUseCase get() {
    // Each call returns a new use case that wraps the repository the provider currently yields.
    return newInstance(termsRepositoryProvider.get());
  }

  public static GetTermsUseCase_Factory create(
      Provider<TermsRepository> termsRepositoryProvider) {
    return new GetTermsUseCase_Factory(termsRepositoryProvider);
  }

  public static GetTermsUseCase newInstance(TermsRepository termsRepository) {
    return new GetTermsUseCase(termsRepository);
  }
}
