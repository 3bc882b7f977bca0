/*
 * Exposes TermsRepositoryImpl as the TermsRepository interface through TermsModule. The
 * implementation comes from its provider, and the interface is what GetTermsUseCase_Factory asks
 * for. This links the data layer to the domain layer of the terms chain.
 */
package de.tortanix.terms.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.terms.data.repository.TermsRepositoryImpl;
import de.tortanix.terms.domain.repository.TermsRepository;

import javax.inject.Provider;

public final class TermsModule_ProvideTermsRepositoryFactory implements Factory<TermsRepository> {
  private final Provider<TermsRepositoryImpl> repositoryProvider;

  public TermsModule_ProvideTermsRepositoryFactory(
      Provider<TermsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TermsRepository get() {
    // A fresh provider lookup happens on each get(), so any caching comes from the provider.
    return provideTermsRepository(repositoryProvider.get());
  }

  public static TermsModule_ProvideTermsRepositoryFactory create(
      Provider<TermsRepositoryImpl> repositoryProvider) {
    return new TermsModule_ProvideTermsRepositoryFactory(repositoryProvider);
  }

  public static TermsRepository provideTermsRepository(TermsRepositoryImpl repository) {
    // A null result from TermsModule throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(TermsModule.INSTANCE.provideTermsRepository(repository));
  }
}
