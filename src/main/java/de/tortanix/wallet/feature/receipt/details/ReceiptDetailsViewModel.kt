/*
 * Loads one receipt by the id from the screen arguments and exposes it as State. The use case's
 * outcome flow feeds two StateFlows: the last drawn receipt and the loading flag. Both are
 * combined with the argument-only _state. The first subscription to state triggers a load, and
 * Refresh triggers a sync. Failures become a message effect and, for some error kinds, a Finish
 * effect, as does the user becoming unauthenticated.
 */
package de.tortanix.wallet.feature.receipt.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isDataNotFound
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.data.withId
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.feature.receipt.details.ReceiptDetailsContract.Action
import de.tortanix.wallet.feature.receipt.details.ReceiptDetailsContract.Arguments
import de.tortanix.wallet.feature.receipt.details.ReceiptDetailsContract.Effect
import de.tortanix.wallet.feature.receipt.details.ReceiptDetailsContract.State
import de.tortanix.wallet.feature.receipt.model.BitmapReceipt
import de.tortanix.wallet.feature.receipt.usecase.GetReceiptDetailByIdUseCase
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * One receipt by its id, drawn as a bitmap.
 */
@HiltViewModel
class ReceiptDetailsViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    authentication: AuthenticationUseCase,
    private val getReceipt: GetReceiptDetailByIdUseCase,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Shared eagerly, so becoming unauthenticated closes the screen even while nothing collects
     * state.
     */
    private val onUnauthorized: SharedFlow<Authentication.Anonymous> = authentication.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    // Outcomes without data are dropped, so a failed reload keeps the drawn receipt.
    private val receiptState: StateFlow<BitmapReceipt?> = getReceipt.flow
        .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
        .mapNotNull { outcome -> outcome.data }
        .stateInWhileSubscribed(null)

    /**
     * Reads the same outcome flow as receiptState but keeps only the loading flag, so isLoading
     * also follows failed outcomes that receiptState drops.
     */
    val loadingState = getReceipt.flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    /**
     * Seeded by initialState; it supplies the id that getData reads and the fallback subtitle and
     * bitmap used while no receipt has arrived.
     */
    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * A receipt sets subtitle and bitmap, and a null receipt keeps what _state holds. For example,
     * before the first successful outcome both stay null while isLoading follows the use case.
     * onStart runs getData with a load request each time the shared upstream starts collecting.
     */
    override val state = combine(_state, receiptState, loadingState) { state, receipt, isLoading ->
        state.copy(
            subtitle = receipt?.date?.toUiText(FormatStyle.MEDIUM, FormatStyle.SHORT) ?: state.subtitle,
            bitmap = receipt?.bitmap ?: state.bitmap,
            isLoading = isLoading,
        )
    }
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    /**
     * Reads the Arguments parcel stored under its class's bundle key; a missing argument leaves id
     * null.
     */
    override fun initialState(): State =
        State(id = savedState.get<Arguments>(getBundleKey(Arguments::class.java))?.id)

    /**
     * The message is always shown. Illegal-state, unauthorized and not-found errors also close the
     * screen.
     */
    private fun emitError(error: Error) {
        // The message is emitted before any Finish, so it is queued ahead of closing; each
        // matching check emits its own Finish.
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
        emitIf(error.isDataNotFound, Effect.Finish)
    }

    /**
     * Refresh sends a sync request, while the first subscription sends a load request.
     */
    override fun onEvent(action: Action) {
        when (action) {
            is Action.Refresh -> getData(Request.sync())
        }
    }

    /**
     * Results do not come back from the call; they arrive through getReceipt.flow, which feeds
     * receiptState and loadingState.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                // The id is read when the coroutine runs, from the value set in initialState.
                val id = _state.value.id
                if (id != null) {
                    getReceipt(request.withId(id))
                } else {
                    // A missing id is turned into an IllegalState error, which shows a message and
                    // closes the screen.
                    emitError(Error.IllegalState())
                }
            } catch (e: Throwable) {
                // Exceptions thrown by the call are only logged; errors shown to the user come
                // through Outcome.Failure in the flow.
                e.log(this@ReceiptDetailsViewModel)
            }
        }
    }
}
