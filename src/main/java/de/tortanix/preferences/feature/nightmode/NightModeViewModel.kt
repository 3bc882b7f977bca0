/*
 * Holds the night-mode dialog's state and turns its actions into effects. The fixed list of every
 * NightModeType is mapped to items and merged into the screen state. A tapped index is looked up
 * in that list: a hit emits Select then Finish, and a miss emits an error message followed by
 * Finish. Cancel is only logged.
 */
package de.tortanix.preferences.feature.nightmode

import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.analytics.EventLogger
import de.tortanix.data.Error
import de.tortanix.data.isIllegalState
import de.tortanix.mvi.MviViewModel
import de.tortanix.preferences.domain.model.NightModeType
import de.tortanix.preferences.feature.nightmode.NightModeContract.Action
import de.tortanix.preferences.feature.nightmode.NightModeContract.Effect
import de.tortanix.preferences.feature.nightmode.NightModeContract.Effect.DisplayMessage
import de.tortanix.preferences.feature.nightmode.NightModeContract.Effect.Finish
import de.tortanix.preferences.feature.nightmode.NightModeContract.Effect.Select
import de.tortanix.preferences.feature.nightmode.NightModeContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.updateAndGet

@HiltViewModel
internal class NightModeViewModel @Inject constructor(
    private val eventLogger: EventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Read-only and never changed, so it is the fixed list that click indices are resolved
     * against.
     */
    private val nightModesState = MutableStateFlow(
        value = NightModeType.entries.toList()
    ).asStateFlow()

    /**
     * Stays empty until toItems has produced the list for a subscriber.
     */
    val itemsState = nightModesState
        .mapLatest(::toItems)
        .stateInWhileSubscribed(
            initialValue = emptyList()
        )

    private val _state = mutableStateFlow()

    /**
     * items always comes from itemsState and overrides whatever items _state holds.
     */
    override val state = stateInWhileSubscribed(
        upstream = combine(_state, itemsState) { current, items -> current.copy(items = items) },
        _state
    )

    override fun initialState() = State()

    // Applies the function to the combined state, not to the raw one.
    fun updateState(function: (State) -> State): State =
        _state.updateAndGet { function(state.value) }

    private fun withNightMode(
        index: Int,
        function: (nightMode: NightModeType) -> Unit,
    ) {
        // The index is the tapped row's position, so this relies on items keeping the order of
        // nightModesState. An index of -1, or one at or past the entry count, falls through to the
        // error.
        val nightMode = nightModesState.value.getOrNull(index)

        if (nightMode == null) {
            emitError(error = Error.IllegalState())
            return
        }

        function.invoke(nightMode)
    }

    private fun emitError(error: Error) {
        emit(DisplayMessage(message = getMessage(error = error)))

        // An IllegalState error, as raised by withNightMode, also closes the dialog after the
        // message; other errors only show the message.
        emitIf(condition = error.isIllegalState(), effect = Finish)
    }

    override fun onEvent(action: Action) {
        when (action) {
            is Action.ClickItem -> onItemClicked(index = action.index)
            is Action.Cancel -> onCancel()
        }
    }

    private fun onItemClicked(index: Int) = withNightMode(index = index) { nightMode ->
        emit(Select(nightMode = nightMode), Finish)
    }

    private fun onCancel() {
        // Only logs. No effect is emitted here, so nothing is selected and no Finish is sent.
        eventLogger.onClickCancel()
    }
}
