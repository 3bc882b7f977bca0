/*
 * Builds CardRemoteDataSource instances for Dagger around a VerifyAppApi taken from the injected
 * provider.
 */
package de.tortanix.bela.bcc.data.datasource;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.data.api.VerifyAppApi;

import javax.inject.Provider;

public final class CardRemoteDataSource_Factory implements Factory<CardRemoteDataSource> {
  private final Provider<VerifyAppApi> apiProvider;

  public CardRemoteDataSource_Factory(Provider<VerifyAppApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CardRemoteDataSource get() {
    // Every call creates a new data source; only the API provider's own scoping decides whether
    // the API is shared.
    return newInstance(apiProvider.get());
  }

  public static CardRemoteDataSource_Factory create(Provider<VerifyAppApi> apiProvider) {
    return new CardRemoteDataSource_Factory(apiProvider);
  }

  public static CardRemoteDataSource newInstance(VerifyAppApi api) {
    return new CardRemoteDataSource(api);
  }
}
