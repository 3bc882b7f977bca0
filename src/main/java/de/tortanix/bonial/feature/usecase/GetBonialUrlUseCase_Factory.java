/*
 * Builds GetBonialUrlUseCase objects from two repository providers. The constructor and create()
 * only store the providers. Nothing is resolved until get(), which pulls one repository from each
 * provider and passes both to newInstance.
 */
package de.tortanix.bonial.feature.usecase;

import dagger.internal.Factory;

import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository;
import de.tortanix.merchant.domain.repository.StoresRepository;

import javax.inject.Provider;

public final class GetBonialUrlUseCase_Factory implements Factory<GetBonialUrlUseCase> {
  private final Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  public GetBonialUrlUseCase_Factory(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    this.storeSubscriptionsRepositoryProvider = storeSubscriptionsRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
  }

  @Override
  public GetBonialUrlUseCase get() {
    // Resolves both providers on every call, so each get() constructs a new use case. Whether the
    // repositories themselves are shared depends on how their providers are bound.
    return newInstance(storeSubscriptionsRepositoryProvider.get(), storesRepositoryProvider.get());
  }

  public static GetBonialUrlUseCase_Factory create(
      Provider<StoreSubscriptionsRepository> storeSubscriptionsRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    return new GetBonialUrlUseCase_Factory(storeSubscriptionsRepositoryProvider, storesRepositoryProvider);
  }

  public static GetBonialUrlUseCase newInstance(
      StoreSubscriptionsRepository storeSubscriptionsRepository, StoresRepository storesRepository) {
    return new GetBonialUrlUseCase(storeSubscriptionsRepository, storesRepository);
  }
}
