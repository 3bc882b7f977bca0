/*
 * Produces GetStoreSubscriptionIdsUseCase around a StoreSubscriptionsRepository. The repository is
 * fetched from its provider on every get(), and newInstance builds the use case, so this factory
 * never keeps or reuses a use case instance.
 */
package de.tortanix.merchant.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository;

import javax.inject.Provider;

public final class GetStoreSubscriptionIdsUseCase_Factory implements Factory<GetStoreSubscriptionIdsUseCase> {
  private final Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider;

  public GetStoreSubscriptionIdsUseCase_Factory(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider) {
    this.storeSubscriptionsRepositoryProvider = storeSubscriptionsRepositoryProvider;
  }

  @Override
  public GetStoreSubscriptionIdsUseCase get() {
    return newInstance(storeSubscriptionsRepositoryProvider.get());
  }

  public static GetStoreSubscriptionIdsUseCase_Factory create(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider) {
    return new GetStoreSubscriptionIdsUseCase_Factory(storeSubscriptionsRepositoryProvider);
  }

  /**
   * Callers that already hold a repository can use this to skip the provider and get the same
   * construction as get().
   */
  public static GetStoreSubscriptionIdsUseCase newInstance(
      StoreSubscriptionsRepository storeSubscriptionsRepository) {
    return new GetStoreSubscriptionIdsUseCase(storeSubscriptionsRepository);
  }
}
