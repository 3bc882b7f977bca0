/*
 * Creates OfferRemoteDataSource objects for Dagger. get resolves an OfferApi from the stored
 * provider on every call and passes it to newInstance, which calls the data source constructor;
 * create is a static wrapper around the factory constructor.
 */
package de.tortanix.offer.data.datasource;

import dagger.internal.Factory;

import de.tortanix.offer.data.api.OfferApi;

import javax.inject.Provider;

public final class OfferRemoteDataSource_Factory implements Factory<OfferRemoteDataSource> {
  private final Provider<OfferApi> apiProvider;

  public OfferRemoteDataSource_Factory(Provider<OfferApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OfferRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static OfferRemoteDataSource_Factory create(Provider<OfferApi> apiProvider) {
    return new OfferRemoteDataSource_Factory(apiProvider);
  }

  public static OfferRemoteDataSource newInstance(OfferApi api) {
    return new OfferRemoteDataSource(api);
  }
}
