/*
 * Drives the recipe detail screen. It reads the recipe id from the saved navigation arguments,
 * loads the recipe and the bookmarked ids through two use cases, and combines their results with a
 * locally held state into the single exposed State flow. The first load is requested when that
 * combined flow starts. onEvent sends each user action to a handler that logs an analytics event
 * and then either emits a one-shot Effect or launches a bookmark or shopping-list use case. Every
 * use-case failure becomes a message effect, and illegal-state or not-found errors also finish the
 * screen.
 */
package de.tortanix.recipe.feature.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.app.ui.message.Toast
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isDataNotFound
import de.tortanix.data.isIllegalState
import de.tortanix.data.withId
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.recipe.domain.model.Ingredient
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.model.contract.BookmarkContracts
import de.tortanix.recipe.domain.usecase.BookmarkRecipeUseCase
import de.tortanix.recipe.domain.usecase.GetRecipeBookmarkIdsUseCase
import de.tortanix.recipe.domain.usecase.GetRecipeByIdUseCase
import de.tortanix.recipe.feature.RecipeEventLogger
import de.tortanix.recipe.feature.detail.RecipeDetailsContract.Action
import de.tortanix.recipe.feature.detail.RecipeDetailsContract.Arguments
import de.tortanix.recipe.feature.detail.RecipeDetailsContract.Effect
import de.tortanix.recipe.feature.detail.RecipeDetailsContract.State
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase
import de.tortanix.shoppinglist.domain.usecase.AddItemsUseCase
import de.tortanix.shoppinglist.feature.IngredientMapper
import de.tortanix.shoppinglist.feature.R
import de.tortanix.ui.text.toUiText
import de.tortanix.whitelabel.feature.message.getMessage
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class RecipeDetailsViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val getRecipe: GetRecipeByIdUseCase,
    private val getBookmarks: GetRecipeBookmarkIdsUseCase,
    private val bookmark: BookmarkRecipeUseCase,
    private val addItemToShoppingList: AddItemUseCase,
    private val addItemsToShoppingList: AddItemsUseCase,
    private val eventLogger: RecipeEventLogger
) : MviViewModel<State, Action, Effect>() {

    /**
     * Failures are reported first, then mapNotNull drops outcomes whose data is null, so this
     * value stays null until a recipe arrives and afterwards keeps the last one received.
     */
    private val recipeState = getRecipe.flow
        .onEach { result ->
            if (result is Outcome.Failure) emitError(result.error)
        }
        .mapNotNull { result ->
            result.data
        }.stateInWhileSubscribed(null)

    /**
     * Starts as an empty list, so bookmarkState can yield false before any bookmark load
     * completes.
     */
    private val bookmarksState = getBookmarks.flow
        .onEach { result ->
            if (result is Outcome.Failure) emitError(result.error)
        }
        .mapNotNull { result ->
            result.data
        }
        .stateInWhileSubscribed(emptyList())

    /**
     * True only when the current recipe's id is in the bookmarked ids, e.g. ids [3, 7] and recipe
     * 7 give true. Before a recipe arrives the lookup is for null.
     */
    private val bookmarkState = combine(
        recipeState, bookmarksState
    ) { recipe, bookmarks ->
        bookmarks.contains(recipe?.id)
    }.stateInWhileSubscribed(false)

    /**
     * Reads the raw use-case flows rather than the filtered states, so loading outcomes that carry
     * no data still switch the flag on while either source is loading.
     */
    val loadingState = combine(getRecipe.flow, getBookmarks.flow) { recipe, bookmark ->
        listOf(recipe, bookmark).any { it.isLoading }
    }.stateInWhileSubscribed(false)

    private val _state = mutableStateFlow()

    /**
     * Each emission from any of the four sources reapplies recipe, bookmark and loading onto the
     * latest backing state, so those three values always come from the flows and never from _state
     * alone.
     */
    override val state: StateFlow<State> = combine(
        this._state, recipeState, bookmarkState, loadingState
    ) { state, recipe, bookmark, loading ->
        state.update(recipe, bookmark, loading)
    }.onStart {
        // The initial load uses Request.load(), while Refresh uses Request.sync().
        getData(Request.load())
    }.stateInWhileSubscribed(this._state)

    override fun onEvent(action: Action) = when (action) {
        is Action.Refresh -> onRefresh()
        is Action.ClickToggleBookmark -> onToggleBookmarkClicked()
        is Action.ClickViewIngredients -> onViewIngredientsClicked()
        is Action.ClickViewInstructions -> onViewInstructionsClicked()
        is Action.ClickIngredientAction -> onIngredientActionClicked(action.index)
        is Action.ClickIngredientListAction -> onIngredientsActionClicked()
        Action.ClickShoppingList -> onShoppingListClicked()
    }

    override fun initialState(): State {
        // If the arguments are missing, id is null, and getData then emits an illegal-state error,
        // which also finishes the screen.
        return State(
            id = savedState.get<Arguments>(getBundleKey(Arguments::class.java))?.id
        )
    }

    // Applies the function to the combined state and stores the result in the backing state flow.
    protected fun updateState(function: (State) -> State): State {
        // The function receives the combined state, including recipe, bookmark and loading, rather
        // than the bare backing value, and its result replaces the backing value.
        return _state.updateAndGet { function(state.value) }
    }

    /**
     * Guard shared by the handlers that need a loaded recipe. Without one, the action is dropped
     * and an illegal-state error both shows a message and finishes the screen.
     */
    private fun withRecipe(block: (recipe: Recipe, bookmarked: Boolean) -> Unit) {
        val recipe = recipeState.value
        if (recipe == null) {
            emitError(Error.IllegalState())
            return
        }
        val bookmarked = bookmarkState.value
        block(recipe, bookmarked)
    }

    private fun withIngredient(index: Int, block: (ingredient: Ingredient) -> Unit) {
        // getOrNull turns an out-of-range index into null, e.g. index 5 on a recipe with 3
        // ingredients, which takes the same error path as a missing recipe.
        val ingredient = recipeState.value?.ingredients?.getOrNull(index)
        if (ingredient == null) {
            emitError(Error.IllegalState())
            return
        }
        block(ingredient)
    }

    private fun emitError(error: Error) {
        // A message is always emitted. Finish is added only for illegal-state or data-not-found
        // errors, while other failures leave the screen open.
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState(), Effect.Finish)
        emitIf(error.isDataNotFound(), Effect.Finish)
    }

    private fun emitItemAdded(item: Item) {
        emit(
            Effect.DisplayMessage(
                Toast(
                    R.string.msg_added_x_to_shopping_list.toUiText(item.name)
                )
            )
        )
    }

    private fun emitItemsAdded(items: List<Item>) {
        // The count equals the number of ingredients passed in, because the mapping is one-to-one.
        emit(
            Effect.DisplayMessage(
                Toast(
                    R.string.msg_added_x_items_to_shopping_list.toUiText(items.size)
                )
            )
        )
    }

    private fun onRefresh() = with(eventLogger) {
        onRefresh()
        getData(Request.sync())
    }

    /**
     * Whether to add or remove depends on bookmarkState at click time. The new state becomes
     * visible only once the bookmark ids flow emits again.
     */
    private fun onToggleBookmarkClicked() = withRecipe { recipe, isBookmarked ->
        val action = if (isBookmarked) {
            eventLogger.onRemoveBookmark(recipe)
            BookmarkContracts.RemoveBookmark.Request(recipe.id)
        } else {
            eventLogger.onAddBookmark(recipe)
            BookmarkContracts.AddBookmark.Request(recipe.id)
        }
        performToggle(action)
    }

    private fun onViewIngredientsClicked() {
        withRecipe { recipe, _ ->
            eventLogger.onViewRecipeIngredients(recipe)
            emit(Effect.NavigateToIngredients)
        }
    }

    private fun onViewInstructionsClicked() {
        withRecipe { recipe, _ ->
            eventLogger.onViewInstructions(recipe)
            emit(Effect.NavigateToInstructions)
        }
    }

    private fun onIngredientActionClicked(index: Int) {
        withIngredient(index) { ingredient ->
            eventLogger.onAddIngredientToShoppingList(ingredient)
            performAddIngredientToShoppingList(ingredient)
        }
    }

    private fun onIngredientsActionClicked() {
        withRecipe { recipe, _ ->
            eventLogger.onAddIngredientsToShoppingList(recipe)
            performAddIngredientsToShoppingList(recipe.ingredients)
        }
    }

    private fun onShoppingListClicked() {
        withRecipe { recipe, _ ->
            eventLogger.onClickShoppingList(recipe)
            emit(Effect.NavigateToShoppingList)
        }
    }

    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                // The id is taken from the combined state, which holds the value set by
                // initialState.
                val id = state.value.id
                if (id == null) {
                    emitError(Error.IllegalState())
                    return@launch
                }
                // Both use cases receive the same request kind, and only the recipe request
                // carries the id.
                getBookmarks(request)
                getRecipe(request.withId(id))
            } catch (e: Throwable) {
                // Errors thrown here are only logged. Outcome failures are reported through the
                // collected flows instead.
                e.log(this@RecipeDetailsViewModel)
            }
        }
    }

    private fun performToggle(action: BookmarkContracts.Request) {
        viewModelScope.launch {
            try {
                // The flow is collected to completion only to surface failures. A successful
                // toggle shows up through the bookmark ids flow, not here.
                bookmark(action)
                    .onEach { result ->
                        if (result is Outcome.Failure) emitError(result.error)
                    }.collect()
            } catch (e: Throwable) {
                e.log(this@RecipeDetailsViewModel)
            }
        }
    }

    private fun performAddIngredientToShoppingList(ingredient: Ingredient) {
        viewModelScope.launch {
            try {
                val item = IngredientMapper.mapToShoppingListItem(ingredient)
                // The success toast names the mapped item, not the original ingredient.
                addItemToShoppingList(item)
                    .onEach { result ->
                        if (result is Outcome.Failure) emitError(result.error)
                    }
                    .onEach { result ->
                        if (result is Outcome.Success) emitItemAdded(item)
                    }
                    .collect()
            } catch (e: Throwable) {
                e.log(this@RecipeDetailsViewModel)
            }
        }
    }

    private fun performAddIngredientsToShoppingList(ingredients: List<Ingredient>) {
        viewModelScope.launch {
            try {
                val items = ingredients.map { ingredient ->
                    IngredientMapper.mapToShoppingListItem(ingredient)
                }
                // All ingredients go to the shopping list in one call, so a single failure or
                // success message covers the whole batch.
                addItemsToShoppingList(items)
                    .onEach { result ->
                        if (result is Outcome.Failure) emitError(result.error)
                    }
                    .onEach { result ->
                        if (result is Outcome.Success) emitItemsAdded(items)
                    }
                    .collect()
            } catch (e: Throwable) {
                e.log(this@RecipeDetailsViewModel)
            }
        }
    }
}
