/*
 * Builds SlidersRepositoryImpl from a local and a remote slider data source. create wraps the two
 * providers, and get() pulls one instance from each and hands both to newInstance, which calls the
 * constructor directly. newInstance can also be called on its own when both sources are already at
 * hand, bypassing the providers.
 */
package de.tortanix.slider.data.repository;

import dagger.internal.Factory;

import de.tortanix.slider.data.datasource.SliderLocalDataSource;
import de.tortanix.slider.data.datasource.SliderRemoteDataSource;

import javax.inject.Provider;

public final class SlidersRepositoryImpl_Factory implements Factory<SlidersRepositoryImpl> {
  private final Provider<SliderLocalDataSource> localDataSourceProvider;

  private final Provider<SliderRemoteDataSource> remoteDataSourceProvider;

  public SlidersRepositoryImpl_Factory(Provider<SliderLocalDataSource> localDataSourceProvider,
      Provider<SliderRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public SlidersRepositoryImpl get() {
    // Both sources are requested again on each get(), in the constructor's order: local first,
    // then remote. Nothing is cached here, so every call yields a new repository object.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static SlidersRepositoryImpl_Factory create(
      Provider<SliderLocalDataSource> localDataSourceProvider,
      Provider<SliderRemoteDataSource> remoteDataSourceProvider) {
    return new SlidersRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static SlidersRepositoryImpl newInstance(SliderLocalDataSource localDataSource,
      SliderRemoteDataSource remoteDataSource) {
    return new SlidersRepositoryImpl(localDataSource, remoteDataSource);
  }
}
