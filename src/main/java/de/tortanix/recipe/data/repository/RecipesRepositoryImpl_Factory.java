/*
 * Builds RecipesRepositoryImpl instances for Dagger from a coroutine scope and from local and
 * remote recipe data sources. The three providers are stored at construction. get() resolves them
 * in scope, local, remote order and passes the results to newInstance, which calls the
 * constructor, so every get() yields a separate repository.
 */
package de.tortanix.recipe.data.repository;

import dagger.internal.Factory;

import de.tortanix.recipe.data.datasource.RecipeLocalDataSource;
import de.tortanix.recipe.data.datasource.RecipeRemoteDataSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class RecipesRepositoryImpl_Factory implements Factory<RecipesRepositoryImpl> {
  /**
   * Supplies the CoroutineScope handed to the repository as its external scope. The factory only
   * forwards it and neither starts nor cancels it.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<RecipeLocalDataSource> localDataSourceProvider;

  private final Provider<RecipeRemoteDataSource> remoteDataSourceProvider;

  public RecipesRepositoryImpl_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<RecipeLocalDataSource> localDataSourceProvider,
      Provider<RecipeRemoteDataSource> remoteDataSourceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public RecipesRepositoryImpl get() {
    return newInstance(externalScopeProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static RecipesRepositoryImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<RecipeLocalDataSource> localDataSourceProvider,
      Provider<RecipeRemoteDataSource> remoteDataSourceProvider) {
    return new RecipesRepositoryImpl_Factory(externalScopeProvider, localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold all three
   * dependencies.
   */
  public static RecipesRepositoryImpl newInstance(CoroutineScope externalScope,
      RecipeLocalDataSource localDataSource, RecipeRemoteDataSource remoteDataSource) {
    return new RecipesRepositoryImpl(externalScope, localDataSource, remoteDataSource);
  }
}
