/*
 * Builds GetRecipeHighlightsUseCase instances for Dagger, wrapping the RecipesRepository that the
 * stored provider supplies on each get() call.
 */
package de.tortanix.recipe.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.repository.RecipesRepository;

import javax.inject.Provider;

public final class GetRecipeHighlightsUseCase_Factory implements Factory<GetRecipeHighlightsUseCase> {
  private final Provider<RecipesRepository> recipesRepositoryProvider;

  public GetRecipeHighlightsUseCase_Factory(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
  }

  @Override
  public GetRecipeHighlightsUseCase get() {
    // The repository is requested here, not during factory construction. A new use case is built
    // per call, while any sharing of the repository depends on the provider's scope.
    return newInstance(recipesRepositoryProvider.get());
  }

  public static GetRecipeHighlightsUseCase_Factory create(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    return new GetRecipeHighlightsUseCase_Factory(recipesRepositoryProvider);
  }

  public static GetRecipeHighlightsUseCase newInstance(RecipesRepository recipesRepository) {
    return new GetRecipeHighlightsUseCase(recipesRepository);
  }
}
