/*
 * Loads a category, its recipes and the set of bookmarked recipe ids through three use cases, each
 * exposing a flow of outcomes, and folds them into a single screen state. Any failure from these
 * flows becomes a message effect, and illegal-state errors also finish the screen. Search actions
 * only rewrite the internal state; the filterState pipeline notices when the query or sorting
 * order changes and reloads the data. Item clicks resolve an index against the current recipe
 * list, and bookmark toggles run the bookmark use case in the view model scope.
 */
package de.tortanix.recipe.feature.list.category

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.getData
import de.tortanix.data.isIllegalState
import de.tortanix.data.withId
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.recipe.domain.model.Category
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.model.contract.BookmarkContracts
import de.tortanix.recipe.domain.usecase.BookmarkRecipeUseCase
import de.tortanix.recipe.domain.usecase.GetCategoryByIdUseCase
import de.tortanix.recipe.domain.usecase.GetRecipeBookmarkIdsUseCase
import de.tortanix.recipe.domain.usecase.GetRecipesByCategoryUseCase
import de.tortanix.recipe.feature.RecipeEventLogger
import de.tortanix.recipe.feature.list.RecipeListContract.Action
import de.tortanix.recipe.feature.list.RecipeListContract.Effect
import de.tortanix.recipe.feature.list.category.RecipeListByCategoryContract.Arguments
import de.tortanix.recipe.feature.list.category.RecipeListByCategoryContract.State
import de.tortanix.recipe.feature.list.toItems
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class RecipeListByCategoryByCategoryViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val getRecipes: GetRecipesByCategoryUseCase,
    private val getCategory: GetCategoryByIdUseCase,
    private val bookmark: BookmarkRecipeUseCase,
    private val getBookmarks: GetRecipeBookmarkIdsUseCase,
    private val eventLogger: RecipeEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /* recipes */
    private val categoryState = getCategory.flow
        .onEach { outcome ->
            if (outcome is Outcome.Failure) {
                // Failures are only surfaced as effects; mapNotNull then drops every outcome whose
                // getData() is null, so the last non-null category stays in the state.
                emitError(outcome.error)
            }
        }
        .mapNotNull { outcome -> outcome.getData() }
        .stateInWhileSubscribed(null)

    private val recipesState = getRecipes.flow
        .onEach { outcome ->
            if (outcome is Outcome.Failure) {
                emitError(outcome.error)
            }
        }
        .mapNotNull { outcome -> outcome.getData() }
        .stateInWhileSubscribed(emptyList())

    private val bookmarksState = getBookmarks.flow
        .onEach { outcome ->
            if (outcome is Outcome.Failure) {
                emitError(outcome.error)
            }
        }
        .mapNotNull { outcome -> outcome.getData() }
        .stateInWhileSubscribed(emptyList())

    /**
     * Items are rebuilt whenever either the recipe list or the bookmark ids change, so toggling a
     * bookmark updates the item list without reloading recipes.
     */
    val itemsState = combine(recipesState, bookmarksState, List<Recipe>::toItems)
        .stateInWhileSubscribed(emptyList())

    /**
     * Reads the raw outcome flows rather than the filtered states, because mapNotNull would drop
     * outcomes that carry no data. The screen counts as loading while any one of the three sources
     * reports loading.
     */
    val loadingState = combine(
        getRecipes.flow,
        getCategory.flow,
        getBookmarks.flow,
    ) { recipes, category, bookmarks ->
        arrayOf(recipes, category, bookmarks).any { result -> result.isLoading }
    }
        .stateInWhileSubscribed(false)

    /**
     * Holds the user-driven fields, such as categoryId and searchQuery, which update merges with
     * the derived category, items and loading values.
     */
    private val _state = mutableStateFlow()
    /**
     * combine emits only after all four sources have produced a value, so onStart pushes the raw
     * state first to avoid an empty start.
     */
    override val state = combine(_state, categoryState, itemsState, loadingState, ::update)
        .onStart { emit(_state.value) }
        .stateInWhileSubscribed(_state)

    /**
     * Keys reloads on the concatenated query and sorting order, and distinctUntilChanged stops
     * repeated loads for the same key. The first emission triggers the initial load. A search
     * update that leaves the key unchanged loads nothing.
     */
    private val filterState = state
        .map { it.searchQuery + it.sortingOrder }
        .distinctUntilChanged()
        .onEach { loadData() }
        .shareInEagerly()

    /* actions */
    override fun onEvent(action: Action) {
        when (action) {
            // The bookmarks click is accepted but has no effect on this screen.
            Action.ClickBookmarks -> Unit
            is Action.Refresh -> onRefresh()
            is Action.ClickItem -> onItemClicked(action.index)
            is Action.ClickItemAction -> onItemActionClicked(action.index)
            is Action.SearchClosed -> onSearchClosed()
            is Action.SearchSubmit -> onSearchSubmit(action.query)
            is Action.SearchTextChanged -> onSearchTextChanged(action.query)
        }
    }

    /**
     * categoryId is null when the arguments bundle is missing, which makes every later data
     * request emit an illegal-state error and finish the screen.
     */
    override fun initialState() = State(
        categoryId = savedState.get<Arguments>(getBundleKey(Arguments::class.java))?.categoryId,
    )

    // The transform is applied to the raw internal state, not to the combined state.
    fun updateState(function: State.() -> State): State =
        _state.updateAndGet { it.function() }

    /**
     * Runs block only when a category has been loaded; otherwise it reports an illegal state.
     */
    private inline fun withCategory(block: (category: Category) -> Unit) {
        val category = categoryState.value
        if (category != null) block(category) else emitError(Error.IllegalState())
    }

    private fun withRecipe(
        recipeIndex: Int,
        block: (recipe: Recipe, isBookmarked: Boolean) -> Unit,
    ) {
        // The index is resolved against the current recipe list; an index of 5 on a three-recipe
        // list yields null and reports an illegal state.
        val recipe = recipesState.value.getOrNull(recipeIndex)
        if (recipe != null) {
            block(recipe, bookmarksState.value.contains(recipe.id))
        } else {
            emitError(Error.IllegalState())
        }
    }

    /**
     * Every error shows a message, but only illegal-state errors also close the screen.
     */
    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
    }

    /**
     * Receives a pull-to-refresh event.
     */
    private fun onRefresh() {
        eventLogger.onRefresh()
        // Clearing the query can change the filter key and start a load as well as the sync
        // request below.
        updateState { copy(searchQuery = null) }
        getData(Request.sync())
    }

    /**
     * Receives a click event of a recipe item.
     */
    private fun onItemClicked(index: Int) = withRecipe(index) { recipe, _ ->
        eventLogger.onViewRecipe(recipe)
        emit(Effect.NavigateToRecipe(recipe))
    }

    /**
     * Receives a click event of a recipe item action
     */
    private fun onItemActionClicked(index: Int) = withRecipe(index) { recipe, isBookmarked ->
        val request: BookmarkContracts.Request = if (isBookmarked) {
            // The current bookmark flag decides the direction of the toggle: a bookmarked recipe
            // is removed, any other is added.
            eventLogger.onRemoveBookmark(recipe)
            BookmarkContracts.RemoveBookmark.Request(recipe.id)
        } else {
            eventLogger.onAddBookmark(recipe)
            BookmarkContracts.AddBookmark.Request(recipe.id)
        }
        performToggle(request)
    }

    /**
     * Receives a close search event.
     */
    private fun onSearchClosed() {
        eventLogger.onCloseSearch()
        // Setting the query to null reloads through filterState only when it differs from the
        // previous value.
        updateState { copy(searchQuery = null) }
    }

    /**
     * Receives a search submit event.
     */
    private fun onSearchSubmit(query: String) {
        eventLogger.onSubmitSearch(query)
        // A submit with the same text the text-change handler already stored leaves the filter key
        // unchanged, so no second load runs.
        updateState { copy(searchQuery = query) }
    }

    /**
     * Receives a search text changed event.
     */
    private fun onSearchTextChanged(query: String) {
        eventLogger.onSearch(query)
        updateState { copy(searchQuery = query) }
    }

    private fun loadData() = getData(Request.load())

    /**
     * Reads categoryId and the list modifier from the combined state at launch time. Exceptions
     * are logged rather than propagated out of the coroutine.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                state.value.run {
                    if (categoryId != null) {
                        getData(
                            request = request.withId(categoryId),
                            filter = getListModifier(),
                        )
                    } else {
                        emitError(Error.IllegalState())
                    }
                }
            } catch (t: Throwable) {
                t.log(this@RecipeListByCategoryByCategoryViewModel)
            }
        }
    }

    /**
     * The three requests run one after another, so category, recipes and bookmarks are requested
     * in that order for the same category id.
     */
    private suspend fun getData(request: RequestById, filter: (List<Recipe>) -> List<Recipe>) {
        getCategory(request)
        getRecipes(request, filter)
        getBookmarks(request)
    }

    /**
     * Collects the whole outcome flow of the toggle, turning each failure into an error effect;
     * exceptions are logged.
     */
    private fun performToggle(request: BookmarkContracts.Request) {
        viewModelScope.launch {
            try {
                bookmark(request)
                    .onEach { if (it is Outcome.Failure) emitError(error = it.error) }
                    .collect()
            } catch (t: Throwable) {
                t.log(this@RecipeListByCategoryByCategoryViewModel)
            }
        }
    }
}
