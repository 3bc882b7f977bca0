/*
 * Builds MobileRemoteDataSource instances for Dagger around a VerificationApi taken from the
 * injected provider.
 */
package de.tortanix.bela.bcc.data.datasource;

import dagger.internal.Factory;

import de.tortanix.bela.bcc.data.api.VerificationApi;

import javax.inject.Provider;

public final class MobileRemoteDataSource_Factory implements Factory<MobileRemoteDataSource> {
  private final Provider<VerificationApi> apiProvider;

  public MobileRemoteDataSource_Factory(Provider<VerificationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MobileRemoteDataSource get() {
    // Every call creates a new data source; only the API provider's scoping decides whether the
    // VerificationApi instance is shared.
    return newInstance(apiProvider.get());
  }

  public static MobileRemoteDataSource_Factory create(Provider<VerificationApi> apiProvider) {
    return new MobileRemoteDataSource_Factory(apiProvider);
  }

  public static MobileRemoteDataSource newInstance(VerificationApi api) {
    return new MobileRemoteDataSource(api);
  }
}
