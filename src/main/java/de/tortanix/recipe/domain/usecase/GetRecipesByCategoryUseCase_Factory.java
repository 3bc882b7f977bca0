/*
 * Builds GetRecipesByCategoryUseCase instances for Dagger from a RecipesRepository provider,
 * resolving the repository only inside get().
 */
package de.tortanix.recipe.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.repository.RecipesRepository;

import javax.inject.Provider;

public final class GetRecipesByCategoryUseCase_Factory implements Factory<GetRecipesByCategoryUseCase> {
  private final Provider<RecipesRepository> recipesRepositoryProvider;

  public GetRecipesByCategoryUseCase_Factory(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
  }

  @Override
  public GetRecipesByCategoryUseCase get() {
    // Each call returns a new use case object, built around whatever repository the provider
    // returns now.
    return newInstance(recipesRepositoryProvider.get());
  }

  public static GetRecipesByCategoryUseCase_Factory create(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    return new GetRecipesByCategoryUseCase_Factory(recipesRepositoryProvider);
  }

  /**
   * Static, so the use case can be built from a repository already in hand. get() also routes
   * through here after resolving the provider.
   */
  public static GetRecipesByCategoryUseCase newInstance(RecipesRepository recipesRepository) {
    return new GetRecipesByCategoryUseCase(recipesRepository);
  }
}
