/*
 * Supplies the MobileRepository binding the same way: get() pulls a MobileRepositoryImpl from its
 * provider on every call and hands it to CardModule.INSTANCE.provideMobileRepository, returning
 * the result as the interface type.
 */
package de.tortanix.bela.bcc.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.bcc.data.repository.MobileRepositoryImpl;
import de.tortanix.bela.bcc.domain.repository.MobileRepository;

import javax.inject.Provider;

public final class CardModule_ProvideMobileRepositoryFactory implements Factory<MobileRepository> {
  private final Provider<MobileRepositoryImpl> repositoryProvider;

  public CardModule_ProvideMobileRepositoryFactory(
      Provider<MobileRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MobileRepository get() {
    return provideMobileRepository(repositoryProvider.get());
  }

  public static CardModule_ProvideMobileRepositoryFactory create(
      Provider<MobileRepositoryImpl> repositoryProvider) {
    return new CardModule_ProvideMobileRepositoryFactory(repositoryProvider);
  }

  public static MobileRepository provideMobileRepository(MobileRepositoryImpl repository) {
    // A null from the module method fails here at injection time instead of surfacing later as a
    // NullPointerException in some caller.
    return Preconditions.checkNotNullFromProvides(CardModule.INSTANCE.provideMobileRepository(repository));
  }
}
