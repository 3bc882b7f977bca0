/*
 * Wraps a TermsApi from its provider in a new TermsRemoteDataSource. That data source is then
 * supplied to TermsRepositoryImpl_Factory.
 */
package de.tortanix.terms.data.datasource;

import dagger.internal.Factory;

import de.tortanix.terms.data.api.TermsApi;

import javax.inject.Provider;

public final class TermsRemoteDataSource_Factory implements Factory<TermsRemoteDataSource> {
  private final Provider<TermsApi> termsApiProvider;

  public TermsRemoteDataSource_Factory(Provider<TermsApi> termsApiProvider) {
    this.termsApiProvider = termsApiProvider;
  }

  @Override
  public TermsRemoteDataSource get() {
    // Every get() creates a new data source; only the TermsApi it receives may be shared,
    // depending on its provider.
    return newInstance(termsApiProvider.get());
  }

  public static TermsRemoteDataSource_Factory create(Provider<TermsApi> termsApiProvider) {
    return new TermsRemoteDataSource_Factory(termsApiProvider);
  }

  public static TermsRemoteDataSource newInstance(TermsApi termsApi) {
    return new TermsRemoteDataSource(termsApi);
  }
}
