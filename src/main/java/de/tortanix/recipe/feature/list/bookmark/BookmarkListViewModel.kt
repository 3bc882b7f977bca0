/*
 * Drives the bookmark list by asking GetRecipeBookmarksUseCase for the bookmarked recipes. It
 * combines them with the screen state, the bookmarked ids and the loading flag into the published
 * state. Loads are started by getData, and their outcomes arrive on getRecipes.flow, never as
 * return values. Load and toggle failures become a message, and illegal-state errors also close
 * the screen.
 */
package de.tortanix.recipe.feature.list.bookmark

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.getData
import de.tortanix.data.isIllegalState
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.model.contract.BookmarkContracts
import de.tortanix.recipe.domain.usecase.BookmarkRecipeUseCase
import de.tortanix.recipe.domain.usecase.GetRecipeBookmarksUseCase
import de.tortanix.recipe.feature.RecipeEventLogger
import de.tortanix.recipe.feature.list.bookmark.BookmarkListContract.Action
import de.tortanix.recipe.feature.list.bookmark.BookmarkListContract.Effect
import de.tortanix.recipe.feature.list.bookmark.BookmarkListContract.State
import de.tortanix.recipe.feature.list.toItems
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class BookmarkListViewModel @Inject constructor(
    private val getRecipes: GetRecipeBookmarksUseCase,
    private val bookmark: BookmarkRecipeUseCase,
    private val eventLogger: RecipeEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * mapNotNull drops outcomes for which getData gives null, so the last loaded list stays.
     * Failures are reported before that step.
     */
    private val recipesState = getRecipes.flow
        .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
        .mapNotNull { outcome -> outcome.getData() }
        .stateInWhileSubscribed(emptyList())

    /**
     * Reads the loading flag from every outcome of the same flow, starting at false.
     */
    val loadingState = getRecipes.flow
        .map { outcome -> outcome.isLoading }
        .stateInWhileSubscribed(false)

    /**
     * Keeps only what actions change, such as the search query; items and loading come from the
     * combine below.
     */
    private val _state = mutableStateFlow()

    /**
     * The search and the sorting order are applied here to the loaded bookmarks, since the use case
     * hands its filter on unused.
     */
    override val state = combine(_state, recipesState, getRecipes.state, loadingState) { state, recipes, ids, isLoading ->
        state.update(state.getListModifier()(recipes).toItems(ids), isLoading)
    }.stateInWhileSubscribed(_state)

    /**
     * The bookmarks are loaded again whenever the bookmarked ids change, so a removed bookmark
     * leaves the list.
     */
    private val bookmarksState = getRecipes.state
        .onEach { getData(Request.load()) }
        .shareInEagerly()

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        Action.Refresh -> onRefresh()
        is Action.ClickItem -> onItemClicked(action.index)
        is Action.ClickItemAction -> onItemActionClicked(action.index)
        Action.SearchClosed -> onSearchClosed()
        is Action.SearchSubmit -> onSearchSubmit(action.query)
        is Action.SearchTextChanged -> onSearchTextChanged(action.query)
    }

    /**
     * updateAndGet applies the change atomically and returns the new state.
     */
    private fun updateState(function: State.() -> State): State =
        _state.updateAndGet { it.function() }

    /**
     * The index counts the rows on show, so the recipe is taken from the list as filtered there.
     */
    private fun withRecipe(index: Int, block: (recipe: Recipe, isBookmarked: Boolean) -> Unit) {
        // Applies the same modifier as the shown state, so with query "ta" over [Pasta, Soup,
        // Tart], index 1 is Tart.
        val recipe = state.value.getListModifier()(recipesState.value).getOrNull(index)
        if (recipe != null) {
            // Whether the recipe is bookmarked comes from the use case's current id set.
            block(recipe, getRecipes.state.value.contains(recipe.id))
        } else {
            // An index outside the shown list counts as an illegal state: a message is shown and
            // the screen finishes.
            emitError(Error.IllegalState())
        }
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Finish follows the message only for illegal-state errors.
        emitIf(error.isIllegalState, Effect.Finish)
    }

    private fun onRefresh() {
        eventLogger.onRefresh()
        // The search is cleared first, so the refreshed list shows unfiltered and sorted.
        updateState { copy(searchQuery = null) }
        // Refresh asks for a sync, while a change of ids only asks for a load; both results arrive
        // on getRecipes.flow.
        getData(Request.sync())
    }

    private fun onItemClicked(index: Int) = withRecipe(index) { recipe, _ ->
        eventLogger.onViewRecipe(recipe)
        emit(Effect.NavigateToRecipe(recipe))
    }

    private fun onItemActionClicked(index: Int) = withRecipe(index) { recipe, isBookmarked ->
        val request: BookmarkContracts.Request = if (isBookmarked) {
            eventLogger.onRemoveBookmark(recipe)
            BookmarkContracts.RemoveBookmark.Request(recipe.id)
        } else {
            eventLogger.onAddBookmark(recipe)
            BookmarkContracts.AddBookmark.Request(recipe.id)
        }
        performToggle(request)
    }

    private fun onSearchClosed() {
        eventLogger.onCloseSearch()
        // Without a query, the sorting order applies again.
        updateState { copy(searchQuery = null) }
    }

    private fun onSearchSubmit(query: String?) {
        eventLogger.onSubmitSearch(query)
        updateState { copy(searchQuery = query) }
    }

    private fun onSearchTextChanged(query: String?) {
        eventLogger.onSearch(query)
        // Every text change stores the query, so the list filters as the user types.
        updateState { copy(searchQuery = query) }
    }

    private fun getData(request: Request) {
        // Runs in viewModelScope, so it ends with the view model; any throwable is logged, not
        // rethrown.
        viewModelScope.launch {
            try {
                getRecipes(FilterRequest<Request, Recipe>(request) { it })
            } catch (t: Throwable) {
                t.log(this@BookmarkListViewModel)
            }
        }
    }

    private fun performToggle(request: BookmarkContracts.Request) {
        viewModelScope.launch {
            try {
                // The flow is collected to its end only to report failures.
                bookmark(request)
                    .onEach { if (it is Outcome.Failure) emitError(it.error) }
                    .collect()
            } catch (t: Throwable) {
                t.log(this@BookmarkListViewModel)
            }
        }
    }
}
