/*
 * Produces SubscribeStoreUseCase around a StoreSubscriptionsRepository. get() resolves the
 * repository from the provider and constructs a new use case through newInstance each time. The
 * factory stores only the provider.
 */
package de.tortanix.merchant.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository;

import javax.inject.Provider;

public final class SubscribeStoreUseCase_Factory implements Factory<SubscribeStoreUseCase> {
  private final Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider;

  public SubscribeStoreUseCase_Factory(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider) {
    this.storeSubscriptionsRepositoryProvider = storeSubscriptionsRepositoryProvider;
  }

  @Override
  public SubscribeStoreUseCase get() {
    // The unsubscribe and update factories follow this same single-repository path, so all three
    // depend on the StoreSubscriptionsRepository binding.
    return newInstance(storeSubscriptionsRepositoryProvider.get());
  }

  public static SubscribeStoreUseCase_Factory create(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider) {
    return new SubscribeStoreUseCase_Factory(storeSubscriptionsRepositoryProvider);
  }

  public static SubscribeStoreUseCase newInstance(
      StoreSubscriptionsRepository storeSubscriptionsRepository) {
    return new SubscribeStoreUseCase(storeSubscriptionsRepository);
  }
}
