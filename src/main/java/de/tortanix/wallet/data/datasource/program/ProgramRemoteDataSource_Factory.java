/*
 * Builds ProgramRemoteDataSource objects for Dagger; get asks the stored CardApi provider for an
 * API object and passes it to newInstance, which calls the constructor.
 */
package de.tortanix.wallet.data.datasource.program;

import dagger.internal.Factory;

import de.tortanix.wallet.data.api.card.CardApi;

import javax.inject.Provider;

public final class ProgramRemoteDataSource_Factory implements Factory<ProgramRemoteDataSource> {
  /**
   * This is typed to CardApi, so the program remote source depends on the card API rather than on
   * an API type of its own.
   */
  private final Provider<CardApi> apiProvider;

  public ProgramRemoteDataSource_Factory(Provider<CardApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProgramRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  public static ProgramRemoteDataSource_Factory create(Provider<CardApi> apiProvider) {
    return new ProgramRemoteDataSource_Factory(apiProvider);
  }

  public static ProgramRemoteDataSource newInstance(CardApi api) {
    return new ProgramRemoteDataSource(api);
  }
}
