/*
 * Builds StoreSubscriptionRemoteDataSource instances around a UserApi taken from a provider. The
 * get method fetches the API and passes it to newInstance, which runs the constructor.
 */
package de.tortanix.store.subscription.data.datasource;

import dagger.internal.Factory;

import de.tortanix.user.data.api.user.UserApi;

import javax.inject.Provider;

public final class StoreSubscriptionRemoteDataSource_Factory implements Factory<StoreSubscriptionRemoteDataSource> {
  private final Provider<UserApi> apiProvider;

  public StoreSubscriptionRemoteDataSource_Factory(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StoreSubscriptionRemoteDataSource get() {
    // A new data source is built per call, with the UserApi read from the provider at that moment.
    return newInstance(apiProvider.get());
  }

  public static StoreSubscriptionRemoteDataSource_Factory create(Provider<UserApi> apiProvider) {
    return new StoreSubscriptionRemoteDataSource_Factory(apiProvider);
  }

  public static StoreSubscriptionRemoteDataSource newInstance(UserApi api) {
    // Wraps an existing UserApi without going through any provider.
    return new StoreSubscriptionRemoteDataSource(api);
  }
}
