/*
 * Supplies the StoreSubscriptionsRepository interface by taking a StoreSubscriptionsRepositoryImpl
 * from its provider and passing it through RepositoryModule's provide method. Callers therefore
 * depend only on the interface. The implementation itself is built by
 * StoreSubscriptionsRepositoryImpl_Factory.
 */
package de.tortanix.store.subscription.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository;
import de.tortanix.store.subscription.data.repository.StoreSubscriptionsRepositoryImpl;

import javax.inject.Provider;

public final class RepositoryModule_ProvideStoreSubscriptionsRepositoryFactory implements Factory<StoreSubscriptionsRepository> {
  private final Provider<StoreSubscriptionsRepositoryImpl> repositoryProvider;

  public RepositoryModule_ProvideStoreSubscriptionsRepositoryFactory(
      Provider<StoreSubscriptionsRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StoreSubscriptionsRepository get() {
    // Asks the provider for an implementation on every call; whether that instance is new or
    // shared depends on how the provider was set up, not on this class.
    return provideStoreSubscriptionsRepository(repositoryProvider.get());
  }

  public static RepositoryModule_ProvideStoreSubscriptionsRepositoryFactory create(
      Provider<StoreSubscriptionsRepositoryImpl> repositoryProvider) {
    return new RepositoryModule_ProvideStoreSubscriptionsRepositoryFactory(repositoryProvider);
  }

  public static StoreSubscriptionsRepository provideStoreSubscriptionsRepository(
      StoreSubscriptionsRepositoryImpl repository) {
    // checkNotNullFromProvides throws if the module method returns null, so a bad binding fails
    // here instead of at the injection site.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideStoreSubscriptionsRepository(repository));
  }
}
