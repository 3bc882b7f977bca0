/*
 * Builds RecipeWidgetViewModel for Dagger from four providers: the highlights use case, the
 * bookmark-id and bookmark use cases, and the event logger. Construction and create only store the
 * providers. get resolves each one and hands the values to newInstance.
 */
package de.tortanix.recipe.feature.widget;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.usecase.BookmarkRecipeUseCase;
import de.tortanix.recipe.domain.usecase.GetRecipeBookmarkIdsUseCase;
import de.tortanix.recipe.domain.usecase.GetRecipeHighlightsUseCase;
import de.tortanix.recipe.feature.RecipeEventLogger;

import javax.inject.Provider;

public final class RecipeWidgetViewModel_Factory implements Factory<RecipeWidgetViewModel> {
  private final Provider<GetRecipeHighlightsUseCase> getRecipeProvider;

  private final Provider<GetRecipeBookmarkIdsUseCase> getBookmarksProvider;

  private final Provider<BookmarkRecipeUseCase> bookmarkProvider;

  private final Provider<RecipeEventLogger> eventLoggerProvider;

  public RecipeWidgetViewModel_Factory(
      Provider<GetRecipeHighlightsUseCase> getRecipeProvider,
      Provider<GetRecipeBookmarkIdsUseCase> getBookmarksProvider,
      Provider<BookmarkRecipeUseCase> bookmarkProvider,
      Provider<RecipeEventLogger> eventLoggerProvider) {
    this.getRecipeProvider = getRecipeProvider;
    this.getBookmarksProvider = getBookmarksProvider;
    this.bookmarkProvider = bookmarkProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Every call resolves all four providers afresh and returns a new view model. Any sharing of
   * dependencies between instances comes from the providers' own scoping.
   */
  @Override
  public RecipeWidgetViewModel get() {
    return newInstance(getRecipeProvider.get(), getBookmarksProvider.get(), bookmarkProvider.get(), eventLoggerProvider.get());
  }

  public static RecipeWidgetViewModel_Factory create(
      Provider<GetRecipeHighlightsUseCase> getRecipeProvider,
      Provider<GetRecipeBookmarkIdsUseCase> getBookmarksProvider,
      Provider<BookmarkRecipeUseCase> bookmarkProvider,
      Provider<RecipeEventLogger> eventLoggerProvider) {
    return new RecipeWidgetViewModel_Factory(getRecipeProvider, getBookmarksProvider, bookmarkProvider, eventLoggerProvider);
  }

  /**
   * Despite the Provider suffix in its parameter names, this method receives resolved instances
   * rather than providers. It passes them to the view model constructor in the same order.
   */
  public static RecipeWidgetViewModel newInstance(GetRecipeHighlightsUseCase getRecipeProvider,
      GetRecipeBookmarkIdsUseCase getBookmarksProvider, BookmarkRecipeUseCase bookmarkProvider,
      RecipeEventLogger eventLoggerProvider) {
    return new RecipeWidgetViewModel(getRecipeProvider, getBookmarksProvider, bookmarkProvider, eventLoggerProvider);
  }
}
