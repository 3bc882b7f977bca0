/*
 * Builds RecipeCategoriesRepositoryImpl instances for Dagger from a local and a remote category
 * data source. The factory keeps providers rather than the data sources themselves. get() resolves
 * both only when it is called, then hands them to newInstance, which runs the constructor.
 */
package de.tortanix.recipe.data.repository;

import dagger.internal.Factory;

import de.tortanix.recipe.data.datasource.CategoryLocalDataSource;
import de.tortanix.recipe.data.datasource.CategoryRemoteDataSource;

import javax.inject.Provider;

public final class RecipeCategoriesRepositoryImpl_Factory implements Factory<RecipeCategoriesRepositoryImpl> {
  private final Provider<CategoryLocalDataSource> localDataSourceProvider;

  private final Provider<CategoryRemoteDataSource> remoteDataSourceProvider;

  public RecipeCategoriesRepositoryImpl_Factory(
      Provider<CategoryLocalDataSource> localDataSourceProvider,
      Provider<CategoryRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public RecipeCategoriesRepositoryImpl get() {
    // Local is resolved before remote, matching the constructor's parameter order. Every call
    // creates a new repository, even when the providers return shared data sources.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static RecipeCategoriesRepositoryImpl_Factory create(
      Provider<CategoryLocalDataSource> localDataSourceProvider,
      Provider<CategoryRemoteDataSource> remoteDataSourceProvider) {
    return new RecipeCategoriesRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static RecipeCategoriesRepositoryImpl newInstance(CategoryLocalDataSource localDataSource,
      CategoryRemoteDataSource remoteDataSource) {
    return new RecipeCategoriesRepositoryImpl(localDataSource, remoteDataSource);
  }
}
