/*
 * Holds the sorting orders passed in through saved-state arguments and turns the user's choice
 * into one-shot effects. The orders feed itemsState, which is merged with the internal state into
 * the published State. A row click emits Select and then Finish, while cancel only logs.
 */
package de.tortanix.preferences.feature.sorting

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.analytics.EventLogger
import de.tortanix.app.components.getBundleKey
import de.tortanix.data.Error
import de.tortanix.data.isIllegalState
import de.tortanix.mvi.MviViewModel
import de.tortanix.preferences.feature.sorting.SortingOrderContract.Action
import de.tortanix.preferences.feature.sorting.SortingOrderContract.Arguments
import de.tortanix.preferences.feature.sorting.SortingOrderContract.Effect
import de.tortanix.preferences.feature.sorting.SortingOrderContract.Item
import de.tortanix.preferences.feature.sorting.SortingOrderContract.State
import de.tortanix.whitelabel.domain.model.SortingOrder
import de.tortanix.whitelabel.feature.message.getMessage

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet

@HiltViewModel
internal class SortingOrderViewModel @Inject constructor(
    savedState: SavedStateHandle,
    private val eventLogger: EventLogger,
) : MviViewModel<State, Action, Effect>() {
    /**
     * Read once from the arguments bundle and never written afterward; it is null when the
     * arguments or their list are absent.
     */
    private val sortingOrdersState = MutableStateFlow<List<SortingOrder>?>(
        savedState.get<Arguments>(Arguments::class.java.getBundleKey())?.sortingOrders
    ).asStateFlow()

    /**
     * A null or empty list emits the error effect. Null is then dropped, so the items keep their
     * empty starting value, while an empty list maps through to no items.
     */
    val itemsState: StateFlow<List<Item>> = sortingOrdersState
        .onEach { orders ->
            if (orders.isNullOrEmpty()) {
                emitError(Error.IllegalState())
            }
        }
        .filterNotNull()
        .mapLatest { orders ->
            orders.toItems()
        }
        .stateInWhileSubscribed(emptyList())

    private val _state = mutableStateFlow()

    override val state: StateFlow<State> = combine(_state, itemsState) { state, items ->
        state.copy(items = items)
    }.stateInWhileSubscribed(_state)

    override fun initialState(): State = State()

    protected fun updateState(function: (State) -> State): State =
        _state.updateAndGet { function(state.value) }

    /**
     * Runs location only for an index inside the list. An out-of-range index or a missing list
     * emits the illegal-state error, e.g. index 3 with three orders.
     */
    private fun withSortingOrder(index: Int, location: (SortingOrder) -> Unit) {
        sortingOrdersState.value?.getOrNull(index)?.let(location) ?: emitError(Error.IllegalState())
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Finish follows the message only for illegal-state errors; other errors just show the
        // message.
        emitIf(error.isIllegalState(), Effect.Finish)
    }

    override fun onEvent(action: Action) {
        when (action) {
            is Action.ClickItem -> onItemClicked(action.index)
            is Action.Cancel -> onCancel()
        }
    }

    private fun onItemClicked(index: Int) {
        withSortingOrder(index) { order ->
            emit(Effect.Select(order), Effect.Finish)
        }
    }

    private fun onCancel() {
        eventLogger.onClickCancel()
    }
}
