/*
 * Builds a CategoryRemoteDataSource on top of a RecipeApi. get asks the stored provider for the
 * API and hands it to newInstance, which constructs the data source.
 */
package de.tortanix.recipe.data.datasource;

import dagger.internal.Factory;

import de.tortanix.recipe.data.api.RecipeApi;

import javax.inject.Provider;

public final class CategoryRemoteDataSource_Factory implements Factory<CategoryRemoteDataSource> {
  private final Provider<RecipeApi> apiProvider;

  public CategoryRemoteDataSource_Factory(Provider<RecipeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CategoryRemoteDataSource get() {
    // Yields a separate data source on each call; sharing one instance is left to whoever holds
    // the factory.
    return newInstance(apiProvider.get());
  }

  public static CategoryRemoteDataSource_Factory create(Provider<RecipeApi> apiProvider) {
    return new CategoryRemoteDataSource_Factory(apiProvider);
  }

  public static CategoryRemoteDataSource newInstance(RecipeApi api) {
    return new CategoryRemoteDataSource(api);
  }
}
