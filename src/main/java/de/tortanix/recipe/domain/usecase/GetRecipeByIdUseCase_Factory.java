/*
 * Builds GetRecipeByIdUseCase instances for Dagger, each given the RecipesRepository that the
 * stored provider returns at that get() call.
 */
package de.tortanix.recipe.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.repository.RecipesRepository;

import javax.inject.Provider;

public final class GetRecipeByIdUseCase_Factory implements Factory<GetRecipeByIdUseCase> {
  private final Provider<RecipesRepository> recipesRepositoryProvider;

  public GetRecipeByIdUseCase_Factory(Provider<RecipesRepository> recipesRepositoryProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
  }

  @Override
  public GetRecipeByIdUseCase get() {
    return newInstance(recipesRepositoryProvider.get());
  }

  public static GetRecipeByIdUseCase_Factory create(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    return new GetRecipeByIdUseCase_Factory(recipesRepositoryProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a repository. This method and get() end in
   * the same constructor call, so both paths build the use case the same way.
   */
  public static GetRecipeByIdUseCase newInstance(RecipesRepository recipesRepository) {
    return new GetRecipeByIdUseCase(recipesRepository);
  }
}
