/*
 * Builds TermsRepositoryImpl from a TermsRemoteDataSource provider. TermsModule then exposes the
 * result as the TermsRepository interface.
 */
package de.tortanix.terms.data.repository;

import dagger.internal.Factory;

import de.tortanix.terms.data.datasource.TermsRemoteDataSource;

import javax.inject.Provider;

public final class TermsRepositoryImpl_Factory implements Factory<TermsRepositoryImpl> {
  private final Provider<TermsRemoteDataSource> remoteDataSourceProvider;

  public TermsRepositoryImpl_Factory(Provider<TermsRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public TermsRepositoryImpl get() {
    // A new repository is created on each call around whatever data source the provider returns.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static TermsRepositoryImpl_Factory create(
      Provider<TermsRemoteDataSource> remoteDataSourceProvider) {
    return new TermsRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  /**
   * Takes the concrete data source, not an interface, so it can be called directly when the
   * dependency is already at hand.
   */
  public static TermsRepositoryImpl newInstance(TermsRemoteDataSource remoteDataSource) {
    return new TermsRepositoryImpl(remoteDataSource);
  }
}
