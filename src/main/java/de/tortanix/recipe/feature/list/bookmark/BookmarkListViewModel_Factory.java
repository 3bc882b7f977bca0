/*
 * Creates BookmarkListViewModel instances for Dagger from three providers: a bookmarks-listing use
 * case, a bookmark use case and a RecipeEventLogger. get() resolves them and hands them to
 * newInstance(), which calls the constructor.
 */
package de.tortanix.recipe.feature.list.bookmark;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.usecase.BookmarkRecipeUseCase;
import de.tortanix.recipe.domain.usecase.GetRecipeBookmarksUseCase;
import de.tortanix.recipe.feature.RecipeEventLogger;

import javax.inject.Provider;

public final class BookmarkListViewModel_Factory implements Factory<BookmarkListViewModel> {
  private final Provider<GetRecipeBookmarksUseCase> getRecipesProvider;

  private final Provider<BookmarkRecipeUseCase> bookmarkProvider;

  private final Provider<RecipeEventLogger> eventLoggerProvider;

  /**
   * Stores the providers without calling them, so building the factory creates none of the
   * dependencies.
   */
  public BookmarkListViewModel_Factory(Provider<GetRecipeBookmarksUseCase> getRecipesProvider,
      Provider<BookmarkRecipeUseCase> bookmarkProvider,
      Provider<RecipeEventLogger> eventLoggerProvider) {
    this.getRecipesProvider = getRecipesProvider;
    this.bookmarkProvider = bookmarkProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public BookmarkListViewModel get() {
    // Each call asks all three providers again and builds a fresh view model. The order
    // getRecipes, bookmark, eventLogger must match newInstance and the constructor.
    return newInstance(getRecipesProvider.get(), bookmarkProvider.get(), eventLoggerProvider.get());
  }

  public static BookmarkListViewModel_Factory create(
      Provider<GetRecipeBookmarksUseCase> getRecipesProvider,
      Provider<BookmarkRecipeUseCase> bookmarkProvider,
      Provider<RecipeEventLogger> eventLoggerProvider) {
    return new BookmarkListViewModel_Factory(getRecipesProvider, bookmarkProvider, eventLoggerProvider);
  }

  /**
   * Direct construction path for callers that already have resolved dependencies. It forwards the
   * three arguments unchanged.
   */
  public static BookmarkListViewModel newInstance(GetRecipeBookmarksUseCase getRecipes,
      BookmarkRecipeUseCase bookmark, RecipeEventLogger eventLogger) {
    return new BookmarkListViewModel(getRecipes, bookmark, eventLogger);
  }
}
