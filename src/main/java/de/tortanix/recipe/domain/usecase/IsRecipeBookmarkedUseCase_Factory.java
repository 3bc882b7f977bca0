/*
 * Builds IsRecipeBookmarkedUseCase instances for Dagger, handing each the RecipesRepository that
 * the stored provider returns at that get() call.
 */
package de.tortanix.recipe.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.repository.RecipesRepository;

import javax.inject.Provider;

public final class IsRecipeBookmarkedUseCase_Factory implements Factory<IsRecipeBookmarkedUseCase> {
  private final Provider<RecipesRepository> recipesRepositoryProvider;

  public IsRecipeBookmarkedUseCase_Factory(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
  }

  @Override
  public IsRecipeBookmarkedUseCase get() {
    return newInstance(recipesRepositoryProvider.get());
  }

  /**
   * Keeps the provider unresolved: create() and the constructor only store it, so no repository is
   * requested until get() runs.
   */
  public static IsRecipeBookmarkedUseCase_Factory create(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    return new IsRecipeBookmarkedUseCase_Factory(recipesRepositoryProvider);
  }

  /**
   * Shared end point of get() and of direct callers, so both build the use case the same way.
   */
  public static IsRecipeBookmarkedUseCase newInstance(RecipesRepository recipesRepository) {
    return new IsRecipeBookmarkedUseCase(recipesRepository);
  }
}
