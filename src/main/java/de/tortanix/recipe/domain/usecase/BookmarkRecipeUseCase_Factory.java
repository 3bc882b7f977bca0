/*
 * Builds BookmarkRecipeUseCase instances for Dagger, each wrapping the RecipesRepository that the
 * stored provider returns when get() is called.
 */
package de.tortanix.recipe.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.repository.RecipesRepository;

import javax.inject.Provider;

public final class BookmarkRecipeUseCase_Factory implements Factory<BookmarkRecipeUseCase> {
  private final Provider<RecipesRepository> recipesRepositoryProvider;

  public BookmarkRecipeUseCase_Factory(Provider<RecipesRepository> recipesRepositoryProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
  }

  @Override
  public BookmarkRecipeUseCase get() {
    // The repository is looked up on each call rather than at construction. The provider's scoping
    // therefore decides whether the use cases share one repository.
    return newInstance(recipesRepositoryProvider.get());
  }

  public static BookmarkRecipeUseCase_Factory create(
      Provider<RecipesRepository> recipesRepositoryProvider) {
    return new BookmarkRecipeUseCase_Factory(recipesRepositoryProvider);
  }

  public static BookmarkRecipeUseCase newInstance(RecipesRepository recipesRepository) {
    return new BookmarkRecipeUseCase(recipesRepository);
  }
}
