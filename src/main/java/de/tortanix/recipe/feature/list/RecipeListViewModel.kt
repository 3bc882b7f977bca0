/*
 * Holds the recipe list screen's state in a StateFlow and turns user actions into one-shot
 * effects. ClickBookmarks is the only action handled: it logs an event, then emits a navigation
 * effect. Errors become a message effect, followed by Finish only for an illegal-state error.
 */
package de.tortanix.recipe.feature.list

import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.isIllegalState
import de.tortanix.mvi.MviViewModel
import de.tortanix.recipe.feature.RecipeEventLogger
import de.tortanix.recipe.feature.list.RecipeListContract.Action
import de.tortanix.recipe.feature.list.RecipeListContract.Effect
import de.tortanix.recipe.feature.list.RecipeListContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet

@HiltViewModel
class RecipeListViewModel @Inject constructor(
    private val eventLogger: RecipeEventLogger,
) : MviViewModel<State, Action, Effect>() {
    /**
     * The mutable flow stays private, so state changes go only through updateState, while
     * observers get the read-only view.
     */
    private val _state: MutableStateFlow<State> = mutableStateFlow()
    override val state: StateFlow<State> = _state.asStateFlow()

    override fun initialState() = State()

    // The new state is always derived from the currently published state.
    protected fun updateState(function: (State) -> State): State =
        _state.updateAndGet { function(state.value) }

    /**
     * The message is emitted before Finish, so the screen shows it and then closes on an
     * illegal-state error.
     */
    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState(), Effect.Finish)
    }

    /**
     * Every action other than ClickBookmarks is ignored.
     */
    override fun onEvent(action: Action) {
        when (action) {
            is Action.ClickBookmarks -> onBookmarksClicked()
            else -> Unit
        }
    }

    private fun onBookmarksClicked() {
        // The event is logged before navigation is requested.
        eventLogger.onViewRecipeBookmarks()
        emit(Effect.NavigateToBookmarks)
    }
}
