/*
 * Supplies the CardRepository binding: each get() asks the injected provider for a
 * CardRepositoryImpl and passes it through CardModule.INSTANCE.provideCardRepository, so callers
 * receive the interface type while the module decides which object stands behind it.
 */
package de.tortanix.bela.bcc.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.bcc.data.repository.CardRepositoryImpl;
import de.tortanix.bela.bcc.domain.repository.CardRepository;

import javax.inject.Provider;

public final class CardModule_ProvideCardRepositoryFactory implements Factory<CardRepository> {
  private final Provider<CardRepositoryImpl> repositoryProvider;

  public CardModule_ProvideCardRepositoryFactory(Provider<CardRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardRepository get() {
    return provideCardRepository(repositoryProvider.get());
  }

  public static CardModule_ProvideCardRepositoryFactory create(
      Provider<CardRepositoryImpl> repositoryProvider) {
    return new CardModule_ProvideCardRepositoryFactory(repositoryProvider);
  }

  public static CardRepository provideCardRepository(CardRepositoryImpl repository) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // the object graph.
    return Preconditions.checkNotNullFromProvides(CardModule.INSTANCE.provideCardRepository(repository));
  }
}
