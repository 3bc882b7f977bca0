/*
 * Builds RecipeDetailsViewModel objects for Dagger from seven providers: a SavedStateHandle, three
 * recipe use cases, two shopping-list use cases and a RecipeEventLogger. The constructor or
 * create() stores the providers, get() resolves each one and passes the results to newInstance(),
 * and newInstance() calls the view model's constructor.
 */
package de.tortanix.recipe.feature.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.recipe.domain.usecase.BookmarkRecipeUseCase;
import de.tortanix.recipe.domain.usecase.GetRecipeBookmarkIdsUseCase;
import de.tortanix.recipe.domain.usecase.GetRecipeByIdUseCase;
import de.tortanix.recipe.feature.RecipeEventLogger;
import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase;
import de.tortanix.shoppinglist.domain.usecase.AddItemsUseCase;

import javax.inject.Provider;

public final class RecipeDetailsViewModel_Factory implements Factory<RecipeDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetRecipeByIdUseCase> getRecipeProvider;

  private final Provider<GetRecipeBookmarkIdsUseCase> getBookmarksProvider;

  private final Provider<BookmarkRecipeUseCase> bookmarkProvider;

  private final Provider<AddItemUseCase> addItemToShoppingListProvider;

  private final Provider<AddItemsUseCase> addItemsToShoppingListProvider;

  private final Provider<RecipeEventLogger> eventLoggerProvider;

  /**
   * Only providers are stored here, so no dependency is built until get() runs.
   */
  public RecipeDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetRecipeByIdUseCase> getRecipeProvider,
      Provider<GetRecipeBookmarkIdsUseCase> getBookmarksProvider,
      Provider<BookmarkRecipeUseCase> bookmarkProvider,
      Provider<AddItemUseCase> addItemToShoppingListProvider,
      Provider<AddItemsUseCase> addItemsToShoppingListProvider,
      Provider<RecipeEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.getRecipeProvider = getRecipeProvider;
    this.getBookmarksProvider = getBookmarksProvider;
    this.bookmarkProvider = bookmarkProvider;
    this.addItemToShoppingListProvider = addItemToShoppingListProvider;
    this.addItemsToShoppingListProvider = addItemsToShoppingListProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public RecipeDetailsViewModel get() {
    // Every call resolves all seven providers again and returns a new view model. Whether the
    // dependencies are shared between calls depends on how each provider is scoped. The argument
    // order must match the RecipeDetailsViewModel constructor exactly, since the two AddItem use
    // cases and the other parameters are passed by position.
    return newInstance(savedStateProvider.get(), getRecipeProvider.get(), getBookmarksProvider.get(), bookmarkProvider.get(), addItemToShoppingListProvider.get(), addItemsToShoppingListProvider.get(), eventLoggerProvider.get());
  }

  /**
   * Static entry point that returns the same result as the constructor, a new factory that holds
   * the given providers unresolved.
   */
  public static RecipeDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<GetRecipeByIdUseCase> getRecipeProvider,
      Provider<GetRecipeBookmarkIdsUseCase> getBookmarksProvider,
      Provider<BookmarkRecipeUseCase> bookmarkProvider,
      Provider<AddItemUseCase> addItemToShoppingListProvider,
      Provider<AddItemsUseCase> addItemsToShoppingListProvider,
      Provider<RecipeEventLogger> eventLoggerProvider) {
    return new RecipeDetailsViewModel_Factory(savedStateProvider, getRecipeProvider, getBookmarksProvider, bookmarkProvider, addItemToShoppingListProvider, addItemsToShoppingListProvider, eventLoggerProvider);
  }

  /**
   * Lets callers that already hold the seven dependencies build the view model directly, bypassing
   * providers. Arguments are forwarded unchanged and in the same order.
   */
  public static RecipeDetailsViewModel newInstance(SavedStateHandle savedState,
      GetRecipeByIdUseCase getRecipe, GetRecipeBookmarkIdsUseCase getBookmarks,
      BookmarkRecipeUseCase bookmark, AddItemUseCase addItemToShoppingList,
      AddItemsUseCase addItemsToShoppingList, RecipeEventLogger eventLogger) {
    return new RecipeDetailsViewModel(savedState, getRecipe, getBookmarks, bookmark, addItemToShoppingList, addItemsToShoppingList, eventLogger);
  }
}
