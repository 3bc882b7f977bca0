/*
 * Builds GetRecipeBookmarkIdsUseCase instances for Dagger, passing each one the RecipesRepository
 * obtained from the stored provider.
 */
package de.tortanix.recipe.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.repository.RecipesRepository;

import javax.inject.Provider;

public final class GetRecipeBookmarkIdsUseCase_Factory implements Factory<GetRecipeBookmarkIdsUseCase> {
  private final Provider<RecipesRepository> recipesRepositoryProvider;

  public GetRecipeBookmarkIdsUseCase_Factory(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
  }

  @Override
  public GetRecipeBookmarkIdsUseCase get() {
    // Each call constructs a new use case. The repository is fetched at this moment rather than
    // when the factory is built, so the provider's scope decides whether instances share it.
    return newInstance(recipesRepositoryProvider.get());
  }

  public static GetRecipeBookmarkIdsUseCase_Factory create(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    return new GetRecipeBookmarkIdsUseCase_Factory(recipesRepositoryProvider);
  }

  public static GetRecipeBookmarkIdsUseCase newInstance(RecipesRepository recipesRepository) {
    return new GetRecipeBookmarkIdsUseCase(recipesRepository);
  }
}
