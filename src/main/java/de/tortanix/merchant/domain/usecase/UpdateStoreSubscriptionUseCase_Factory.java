/*
 * Produces UpdateStoreSubscriptionUseCase by resolving a StoreSubscriptionsRepository and passing
 * it to the constructor through newInstance. A new use case is returned on each get(), and it
 * receives whatever repository instance the provider yields.
 */
package de.tortanix.merchant.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository;

import javax.inject.Provider;

public final class UpdateStoreSubscriptionUseCase_Factory implements Factory<UpdateStoreSubscriptionUseCase> {
  private final Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider;

  public UpdateStoreSubscriptionUseCase_Factory(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider) {
    this.storeSubscriptionsRepositoryProvider = storeSubscriptionsRepositoryProvider;
  }

  @Override
  public UpdateStoreSubscriptionUseCase get() {
    return newInstance(storeSubscriptionsRepositoryProvider.get());
  }

  public static UpdateStoreSubscriptionUseCase_Factory create(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider) {
    return new UpdateStoreSubscriptionUseCase_Factory(storeSubscriptionsRepositoryProvider);
  }

  public static UpdateStoreSubscriptionUseCase newInstance(
      StoreSubscriptionsRepository storeSubscriptionsRepository) {
    // This is the same construction get() uses, exposed statically for callers that already hold a
    // repository.
    return new UpdateStoreSubscriptionUseCase(storeSubscriptionsRepository);
  }
}
