/*
 * Supplies RecipeRemoteDataSource objects built over a RecipeApi. get takes the API from the
 * stored provider, and newInstance constructs the data source from it.
 */
package de.tortanix.recipe.data.datasource;

import dagger.internal.Factory;

import de.tortanix.recipe.data.api.RecipeApi;

import javax.inject.Provider;

public final class RecipeRemoteDataSource_Factory implements Factory<RecipeRemoteDataSource> {
  private final Provider<RecipeApi> apiProvider;

  public RecipeRemoteDataSource_Factory(Provider<RecipeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RecipeRemoteDataSource get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Wraps the given provider in a new factory; the provider is not called until get runs.
   */
  public static RecipeRemoteDataSource_Factory create(Provider<RecipeApi> apiProvider) {
    return new RecipeRemoteDataSource_Factory(apiProvider);
  }

  public static RecipeRemoteDataSource newInstance(RecipeApi api) {
    return new RecipeRemoteDataSource(api);
  }
}
