/*
 * Builds ProgramsRepositoryImpl objects from two providers, one for the local and one for the
 * remote program data source. The constructor and create only store the providers. Each get call
 * fetches one value from each provider, local first, and hands both to newInstance, which calls
 * the repository constructor, so every call yields a new repository object.
 */
package de.tortanix.wallet.data.repository;

import dagger.internal.Factory;

import de.tortanix.wallet.data.datasource.program.ProgramLocalDataSource;
import de.tortanix.wallet.data.datasource.program.ProgramRemoteDataSource;

import javax.inject.Provider;

public final class ProgramsRepositoryImpl_Factory implements Factory<ProgramsRepositoryImpl> {
  private final Provider<ProgramLocalDataSource> localDataSourceProvider;

  private final Provider<ProgramRemoteDataSource> remoteDataSourceProvider;

  public ProgramsRepositoryImpl_Factory(Provider<ProgramLocalDataSource> localDataSourceProvider,
      Provider<ProgramRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ProgramsRepositoryImpl get() {
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static ProgramsRepositoryImpl_Factory create(
      Provider<ProgramLocalDataSource> localDataSourceProvider,
      Provider<ProgramRemoteDataSource> remoteDataSourceProvider) {
    return new ProgramsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Lets code that already holds both data sources build the repository without wrapping them in
   * providers.
   */
  public static ProgramsRepositoryImpl newInstance(ProgramLocalDataSource localDataSource,
      ProgramRemoteDataSource remoteDataSource) {
    return new ProgramsRepositoryImpl(localDataSource, remoteDataSource);
  }
}
