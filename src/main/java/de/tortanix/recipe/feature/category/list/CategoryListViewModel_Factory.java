/*
 * Builds CategoryListViewModel for Dagger from two providers, one for the category-loading use
 * case and one for the category event logger. get resolves both and hands them to newInstance,
 * which calls the constructor.
 */
package de.tortanix.recipe.feature.category.list;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.usecase.GetRecipeCategoriesUseCase;
import de.tortanix.recipe.feature.category.RecipeCategoryEventLogger;

import javax.inject.Provider;

public final class CategoryListViewModel_Factory implements Factory<CategoryListViewModel> {
  private final Provider<GetRecipeCategoriesUseCase> getCategoriesProvider;

  private final Provider<RecipeCategoryEventLogger> eventLoggerProvider;

  public CategoryListViewModel_Factory(
      Provider<GetRecipeCategoriesUseCase> getCategoriesProvider,
      Provider<RecipeCategoryEventLogger> eventLoggerProvider) {
    this.getCategoriesProvider = getCategoriesProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the use case is requested before the logger. Each
   * call returns a new view model; any sharing of the dependencies depends on the providers.
   */
  @Override
  public CategoryListViewModel get() {
    return newInstance(getCategoriesProvider.get(), eventLoggerProvider.get());
  }

  public static CategoryListViewModel_Factory create(
      Provider<GetRecipeCategoriesUseCase> getCategoriesProvider,
      Provider<RecipeCategoryEventLogger> eventLoggerProvider) {
    return new CategoryListViewModel_Factory(getCategoriesProvider, eventLoggerProvider);
  }

  /**
   * Constructs from ready instances, skipping the providers; argument order must match the view
   * model's constructor.
   */
  public static CategoryListViewModel newInstance(GetRecipeCategoriesUseCase getCategories,
      RecipeCategoryEventLogger eventLogger) {
    return new CategoryListViewModel(getCategories, eventLogger);
  }
}
