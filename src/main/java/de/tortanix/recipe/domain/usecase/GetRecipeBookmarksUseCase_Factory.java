/*
 * Builds GetRecipeBookmarksUseCase instances for Dagger around a RecipesRepository taken from the
 * stored provider when get() runs.
 */
package de.tortanix.recipe.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.repository.RecipesRepository;

import javax.inject.Provider;

public final class GetRecipeBookmarksUseCase_Factory implements Factory<GetRecipeBookmarksUseCase> {
  private final Provider<RecipesRepository> recipesRepositoryProvider;

  public GetRecipeBookmarksUseCase_Factory(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
  }

  @Override
  public GetRecipeBookmarksUseCase get() {
    return newInstance(recipesRepositoryProvider.get());
  }

  /**
   * Static creation keeps the provider unresolved. Nothing is requested from it until get() is
   * called, so creating the factory does not yet build a repository.
   */
  public static GetRecipeBookmarksUseCase_Factory create(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    return new GetRecipeBookmarksUseCase_Factory(recipesRepositoryProvider);
  }

  public static GetRecipeBookmarksUseCase newInstance(RecipesRepository recipesRepository) {
    return new GetRecipeBookmarksUseCase(recipesRepository);
  }
}
