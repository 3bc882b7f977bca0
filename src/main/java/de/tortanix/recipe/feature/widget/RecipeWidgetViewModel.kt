/*
 * Drives a widget that shows one highlighted recipe and whether it is bookmarked. The recipe and
 * bookmark-id use-case flows become state flows, combine into a bookmarked flag and a loading
 * flag, and merge with a mutable base state into the published state. Starting collection of that
 * state issues a load request, and a Refresh action issues a sync. Click actions use the current
 * recipe to log an event, then either navigate or toggle the bookmark.
 */
package de.tortanix.recipe.feature.widget

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.model.contract.BookmarkContracts
import de.tortanix.recipe.domain.usecase.BookmarkRecipeUseCase
import de.tortanix.recipe.domain.usecase.GetRecipeBookmarkIdsUseCase
import de.tortanix.recipe.domain.usecase.GetRecipeHighlightsUseCase
import de.tortanix.recipe.feature.RecipeEventLogger
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class RecipeWidgetViewModel @Inject constructor(
    private val getRecipe: GetRecipeHighlightsUseCase,
    private val getBookmarks: GetRecipeBookmarkIdsUseCase,
    private val bookmark: BookmarkRecipeUseCase,
    private val eventLogger: RecipeEventLogger,
) : MviViewModel<RecipeWidgetContract.State, RecipeWidgetContract.Action, RecipeWidgetContract.Effect>() {

    /**
     * Each failure goes to emitError. Only the first recipe of each data list is kept, so an empty
     * list gives null, and the value is null before any data arrives.
     */
    private val recipeState = getRecipe.flow
        .onEach { outcome ->
            if (outcome is Outcome.Failure) {
                emitError(outcome.error)
            }
        }
        // Only outcomes that carry data are passed on
        .transform { outcome -> outcome.data?.let { emit(it) } }
        .mapLatest { result -> result.firstOrNull() }
        .stateInWhileSubscribed(null)

    /**
     * This follows the same pattern as recipeState, but keeps the whole id list, which is empty
     * until data arrives.
     */
    private val bookmarksState = getBookmarks.flow
        .onEach { outcome ->
            if (outcome is Outcome.Failure) {
                emitError(outcome.error)
            }
        }
        .transform { outcome -> outcome.data?.let { emit(it) } }
        .stateInWhileSubscribed(emptyList())

    /**
     * True when the current recipe's id appears in the bookmarked ids, for example ids [3, 7] with
     * recipe 7. The flag is true only until the combination yields its first value.
     */
    private val bookmarkState = combine(
        recipeState,
        bookmarksState,
    ) { recipe, bookmarkedIds ->
        bookmarkedIds.contains(recipe?.id)
    }.stateInWhileSubscribed(true)

    /**
     * This reads the raw use-case flows rather than the filtered states, so outcomes that are
     * still loading and carry no data count. It is true if either source's latest outcome is
     * loading.
     */
    val loadingState: StateFlow<Boolean> = combine(
        getRecipe.flow,
        getBookmarks.flow,
    ) { recipes, bookmarks ->
        arrayOf(recipes, bookmarks).any { it.isLoading }
    }.stateInWhileSubscribed(true)

    private val _state: MutableStateFlow<RecipeWidgetContract.State> = mutableStateFlow()

    /**
     * onStart runs on every fresh collection of this combined flow, so each new start issues
     * another load request.
     */
    override val state = combine(_state, recipeState, bookmarkState, loadingState) { state, recipe, bookmarked, isLoading ->
        update(state, recipe, bookmarked, isLoading)
    }
        .onStart {
            getData(Request.load())
        }
        .stateInWhileSubscribed(_state)

    override fun initialState() = RecipeWidgetContract.State(isLoading = true)

    /**
     * The function receives the merged published state, not _state's own value, and its result is
     * written back into _state.
     */
    protected fun updateState(
        function: (RecipeWidgetContract.State) -> RecipeWidgetContract.State
    ): RecipeWidgetContract.State = _state.updateAndGet { function(state.value) }

    private fun withRecipe(
        block: (recipe: Recipe, bookmarked: Boolean) -> Unit
    ) {
        // The recipe and bookmark flag are read at call time. If no recipe has arrived yet, the
        // block is skipped and an IllegalState error is reported instead.
        when (val recipe = recipeState.value) {
            null -> emitError(Error.IllegalState())
            else -> block(recipe, bookmarkState.value)
        }
    }

    override fun onEvent(action: RecipeWidgetContract.Action) {
        when (action) {
            is RecipeWidgetContract.Action.Refresh -> onRefresh()
            is RecipeWidgetContract.Action.Click -> onClicked()
            is RecipeWidgetContract.Action.ClickAction -> onActionClicked()
        }
    }

    private fun onClicked() {
        withRecipe { recipe: Recipe, bookmarked: Boolean ->
            eventLogger.onViewHighlightRecipe(recipe)
            emit(RecipeWidgetContract.Effect.NavigateToRecipe(recipe))
        }
    }

    /**
     * Toggling inverts the current flag: a bookmarked recipe gets a remove request, otherwise an
     * add request, and each is logged before being launched.
     */
    private fun onActionClicked() = withRecipe { recipe: Recipe, bookmarked: Boolean ->
        when (bookmarked) {
            true -> {
                eventLogger.onRemoveBookmark(recipe)
                performToggle(BookmarkContracts.RemoveBookmark.Request(recipe.id))
            }

            false -> {
                eventLogger.onAddBookmark(recipe)
                performToggle(BookmarkContracts.AddBookmark.Request(recipe.id))
            }
        }
    }

    private fun onRefresh() = getData(Request.sync())

    /**
     * Bookmarks are requested before the recipe, one after the other. If getBookmarks throws,
     * getRecipe is skipped and the throwable is only logged.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                getBookmarks(request)
                getRecipe(request)
            } catch (t: Throwable) {
                log(t, this@RecipeWidgetViewModel)
            }
        }
    }

    /**
     * The bookmark call's flow is collected to completion, each Failure outcome is reported, and
     * any thrown error is logged rather than rethrown.
     */
    private fun performToggle(request: BookmarkContracts.Request) {
        viewModelScope.launch {
            try {
                bookmark(request).onEach {
                    if (it is Outcome.Failure) {
                        emitError(it.error)
                    }
                }.collect()
            } catch (t: Throwable) {
                log(t, this@RecipeWidgetViewModel)
            }
        }
    }

    private fun emitError(error: Error) {
        // Ignore
    }
}
