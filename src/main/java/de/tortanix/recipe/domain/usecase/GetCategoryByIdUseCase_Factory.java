/*
 * Builds GetCategoryByIdUseCase instances for Dagger around a RecipeCategoriesRepository, which is
 * requested from the stored provider at every get() call.
 */
package de.tortanix.recipe.domain.usecase;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.repository.RecipeCategoriesRepository;

import javax.inject.Provider;

public final class GetCategoryByIdUseCase_Factory implements Factory<GetCategoryByIdUseCase> {
  private final Provider<RecipeCategoriesRepository> categoriesRepositoryProvider;

  public GetCategoryByIdUseCase_Factory(
      Provider<RecipeCategoriesRepository> categoriesRepositoryProvider) {
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public GetCategoryByIdUseCase get() {
    return newInstance(categoriesRepositoryProvider.get());
  }

  public static GetCategoryByIdUseCase_Factory create(
      Provider<RecipeCategoriesRepository> categoriesRepositoryProvider) {
    return new GetCategoryByIdUseCase_Factory(categoriesRepositoryProvider);
  }

  /**
   * Static, so the use case can be built from an already resolved repository without creating a
   * factory. create() and get() form the provider-based path, which ends here as well.
   */
  public static GetCategoryByIdUseCase newInstance(
      RecipeCategoriesRepository categoriesRepository) {
    return new GetCategoryByIdUseCase(categoriesRepository);
  }
}
