/*
 * Builds RecipeListByCategoryByCategoryViewModel for Dagger from six providers: a
 * SavedStateHandle, four recipe use cases and the event logger. The constructor and create only
 * store the providers. Nothing is resolved until get, which asks each provider once and passes the
 * results to newInstance in constructor order.
 */
package de.tortanix.recipe.feature.list.category;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.usecase.BookmarkRecipeUseCase;
import de.tortanix.recipe.domain.usecase.GetCategoryByIdUseCase;
import de.tortanix.recipe.domain.usecase.GetRecipeBookmarkIdsUseCase;
import de.tortanix.recipe.domain.usecase.GetRecipesByCategoryUseCase;
import de.tortanix.recipe.feature.RecipeEventLogger;

import javax.inject.Provider;

public final class RecipeListByCategoryByCategoryViewModel_Factory implements Factory<RecipeListByCategoryByCategoryViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetRecipesByCategoryUseCase> getRecipesProvider;

  private final Provider<GetCategoryByIdUseCase> getCategoryProvider;

  private final Provider<BookmarkRecipeUseCase> bookmarkProvider;

  private final Provider<GetRecipeBookmarkIdsUseCase> getBookmarksProvider;

  private final Provider<RecipeEventLogger> eventLoggerProvider;

  public RecipeListByCategoryByCategoryViewModel_Factory(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<GetRecipesByCategoryUseCase> getRecipesProvider,
      Provider<GetCategoryByIdUseCase> getCategoryProvider,
      Provider<BookmarkRecipeUseCase> bookmarkProvider,
      Provider<GetRecipeBookmarkIdsUseCase> getBookmarksProvider,
      Provider<RecipeEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.getRecipesProvider = getRecipesProvider;
    this.getCategoryProvider = getCategoryProvider;
    this.bookmarkProvider = bookmarkProvider;
    this.getBookmarksProvider = getBookmarksProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Each call resolves all six providers again. Whether two view models share a use case instance
   * therefore depends on how those providers are scoped, not on this factory.
   */
  @Override
  public RecipeListByCategoryByCategoryViewModel get() {
    return newInstance(savedStateProvider.get(), getRecipesProvider.get(), getCategoryProvider.get(), bookmarkProvider.get(), getBookmarksProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Equivalent to the constructor; gives callers a static way to obtain the factory from the same
   * six providers.
   */
  public static RecipeListByCategoryByCategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<GetRecipesByCategoryUseCase> getRecipesProvider,
      Provider<GetCategoryByIdUseCase> getCategoryProvider,
      Provider<BookmarkRecipeUseCase> bookmarkProvider,
      Provider<GetRecipeBookmarkIdsUseCase> getBookmarksProvider,
      Provider<RecipeEventLogger> eventLoggerProvider) {
    return new RecipeListByCategoryByCategoryViewModel_Factory(savedStateProvider, getRecipesProvider, getCategoryProvider, bookmarkProvider, getBookmarksProvider, eventLoggerProvider);
  }

  /**
   * Takes already-resolved dependencies, so the view model can be built without any providers. The
   * arguments go through unchanged, in the same order, to the view model constructor.
   */
  public static RecipeListByCategoryByCategoryViewModel newInstance(
      SavedStateHandle savedState, GetRecipesByCategoryUseCase getRecipesByCategory,
      GetCategoryByIdUseCase getCategoryById, BookmarkRecipeUseCase bookmarkRecipe,
      GetRecipeBookmarkIdsUseCase getBookmarks, RecipeEventLogger eventLogger) {
    return new RecipeListByCategoryByCategoryViewModel(savedState, getRecipesByCategory, getCategoryById, bookmarkRecipe, getBookmarks, eventLogger);
  }
}
