/*
 * Produces UnsubscribeStoreUseCase from a StoreSubscriptionsRepository fetched from its provider.
 * Each get() builds a new use case, and nothing is cached in the factory. Whether subscribe and
 * unsubscribe share one repository instance depends on that repository's binding.
 */
package de.tortanix.merchant.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository;

import javax.inject.Provider;

public final class UnsubscribeStoreUseCase_Factory implements Factory<UnsubscribeStoreUseCase> {
  /**
   * The provider is held unresolved, so the repository is requested only when get() is invoked.
   */
  private final Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider;

  public UnsubscribeStoreUseCase_Factory(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider) {
    this.storeSubscriptionsRepositoryProvider = storeSubscriptionsRepositoryProvider;
  }

  @Override
  public UnsubscribeStoreUseCase get() {
    return newInstance(storeSubscriptionsRepositoryProvider.get());
  }

  public static UnsubscribeStoreUseCase_Factory create(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider) {
    return new UnsubscribeStoreUseCase_Factory(storeSubscriptionsRepositoryProvider);
  }

  public static UnsubscribeStoreUseCase newInstance(
      StoreSubscriptionsRepository storeSubscriptionsRepository) {
    return new UnsubscribeStoreUseCase(storeSubscriptionsRepository);
  }
}
