/*
 * Builds GetRecipeCategoriesUseCase instances for Dagger from a RecipeCategoriesRepository
 * provider. The factory keeps only the provider. get() resolves the repository and passes it to
 * newInstance, which calls the constructor, so every get() returns a new use case.
 */
package de.tortanix.recipe.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.repository.RecipeCategoriesRepository;

import javax.inject.Provider;

public final class GetRecipeCategoriesUseCase_Factory implements Factory<GetRecipeCategoriesUseCase> {
  /**
   * Unlike the recipe use cases, this one depends on the categories repository rather than on
   * RecipesRepository.
   */
  private final Provider<RecipeCategoriesRepository> recipeCategoriesRepositoryProvider;

  public GetRecipeCategoriesUseCase_Factory(
      Provider<RecipeCategoriesRepository> recipeCategoriesRepositoryProvider) {
    this.recipeCategoriesRepositoryProvider = recipeCategoriesRepositoryProvider;
  }

  @Override
  public GetRecipeCategoriesUseCase get() {
    return newInstance(recipeCategoriesRepositoryProvider.get());
  }

  public static GetRecipeCategoriesUseCase_Factory create(
      Provider<RecipeCategoriesRepository> recipeCategoriesRepositoryProvider) {
    return new GetRecipeCategoriesUseCase_Factory(recipeCategoriesRepositoryProvider);
  }

  public static GetRecipeCategoriesUseCase newInstance(
      RecipeCategoriesRepository recipeCategoriesRepository) {
    return new GetRecipeCategoriesUseCase(recipeCategoriesRepository);
  }
}
