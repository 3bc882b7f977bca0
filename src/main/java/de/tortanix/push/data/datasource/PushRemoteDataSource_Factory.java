/*
 * Builds PushRemoteDataSource instances for Dagger from a PushApi provider and a PushRepository
 * provider. get() resolves both on every call, and newInstance() passes them to the constructor in
 * that order.
 */
package de.tortanix.push.data.datasource;

import dagger.internal.Factory;

import de.tortanix.push.data.api.PushApi;
import de.tortanix.push.domain.repository.PushRepository;

import javax.inject.Provider;

public final class PushRemoteDataSource_Factory implements Factory<PushRemoteDataSource> {
  private final Provider<PushApi> apiProvider;

  private final Provider<PushRepository> pushProvider;

  public PushRemoteDataSource_Factory(Provider<PushApi> apiProvider,
      Provider<PushRepository> pushProvider) {
    this.apiProvider = apiProvider;
    this.pushProvider = pushProvider;
  }

  @Override
  public PushRemoteDataSource get() {
    // The api is resolved before the repository because Java evaluates arguments left to right; no
    // instance is cached, so every call returns a new data source.
    return newInstance(apiProvider.get(), pushProvider.get());
  }

  public static PushRemoteDataSource_Factory create(Provider<PushApi> apiProvider,
      Provider<PushRepository> pushProvider) {
    return new PushRemoteDataSource_Factory(apiProvider, pushProvider);
  }

  public static PushRemoteDataSource newInstance(PushApi api, PushRepository push) {
    return new PushRemoteDataSource(api, push);
  }
}
