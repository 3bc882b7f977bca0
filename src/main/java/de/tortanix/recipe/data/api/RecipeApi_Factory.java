/*
 * Creates a RecipeApi from an ApiClient fetched from the stored provider. Each get call builds a
 * new RecipeApi through newInstance, and create is the static way to wrap a provider.
 */
package de.tortanix.recipe.data.api;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class RecipeApi_Factory implements Factory<RecipeApi> {
  private final Provider<ApiClient> apiClientProvider;

  public RecipeApi_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public RecipeApi get() {
    return newInstance(apiClientProvider.get());
  }

  public static RecipeApi_Factory create(Provider<ApiClient> apiClientProvider) {
    return new RecipeApi_Factory(apiClientProvider);
  }

  public static RecipeApi newInstance(ApiClient apiClient) {
    return new RecipeApi(apiClient);
  }
}
