/*
 * Produces GetStoreSubscriptionsUseCase, which combines the subscriptions repository with the
 * stores repository. get() resolves the subscriptions repository first and the stores repository
 * second, then passes them in that order to newInstance. newInstance calls the constructor, so a
 * new use case comes back from every call.
 */
package de.tortanix.merchant.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository;
import de.tortanix.merchant.domain.repository.StoresRepository;

import javax.inject.Provider;

public final class GetStoreSubscriptionsUseCase_Factory implements Factory<GetStoreSubscriptionsUseCase> {
  /**
   * Keeping two separate providers keeps resolution lazy, so neither repository is requested until
   * get() runs.
   */
  private final Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  public GetStoreSubscriptionsUseCase_Factory(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    this.storeSubscriptionsRepositoryProvider = storeSubscriptionsRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
  }

  @Override
  public GetStoreSubscriptionsUseCase get() {
    return newInstance(storeSubscriptionsRepositoryProvider.get(), storesRepositoryProvider.get());
  }

  public static GetStoreSubscriptionsUseCase_Factory create(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    return new GetStoreSubscriptionsUseCase_Factory(storeSubscriptionsRepositoryProvider, storesRepositoryProvider);
  }

  public static GetStoreSubscriptionsUseCase newInstance(
      StoreSubscriptionsRepository storeSubscriptionsRepository,
      StoresRepository storesRepository) {
    // The argument order must match the constructor. The two parameters have different interface
    // types, so swapping them would not compile.
    return new GetStoreSubscriptionsUseCase(storeSubscriptionsRepository, storesRepository);
  }
}
