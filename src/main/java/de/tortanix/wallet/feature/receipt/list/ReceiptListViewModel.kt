/*
 * Loads the receipt of one transaction, with its return receipts, and exposes it as State of
 * detail rows. Use-case outcomes feed receiptState. detailsState maps each receipt to rows whose
 * clicks call back into onEvent, and loadingState tracks the loading flag; State.update merges all
 * three into _state. The first subscription loads, Refresh syncs, and both clicks and refreshes
 * are logged for analytics.
 */
package de.tortanix.wallet.feature.receipt.list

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
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.domain.model.Receipt
import de.tortanix.wallet.feature.receipt.list.ReceiptListContract.Action
import de.tortanix.wallet.feature.receipt.list.ReceiptListContract.Arguments
import de.tortanix.wallet.feature.receipt.list.ReceiptListContract.Effect
import de.tortanix.wallet.feature.receipt.list.ReceiptListContract.State
import de.tortanix.wallet.feature.receipt.usecase.GetReceiptByTransactionIdUseCase
import de.tortanix.wallet.feature.transaction.TransactionEventLogger
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The receipt of a transaction and its return receipts, by the transaction's id.
 */
@HiltViewModel
class ReceiptListViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    authenticationUseCase: AuthenticationUseCase,
    private val getReceipt: GetReceiptByTransactionIdUseCase,
    private val eventLogger: TransactionEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Shared eagerly, so becoming unauthenticated closes the screen even while nothing collects
     * state.
     */
    private val onUnauthorized: SharedFlow<Authentication.Anonymous> = authenticationUseCase.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    // Outcomes without data are dropped, so a failed reload keeps the loaded receipt.
    private val receiptState: StateFlow<Receipt?> = getReceipt.flow
        .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
        .mapNotNull { outcome -> outcome.data }
        .stateInWhileSubscribed(null)

    /**
     * filterNotNull skips receiptState's initial null, so this stays null until a receipt arrives,
     * and mapLatest drops row building for a receipt replaced by a newer one. The rows capture
     * ::onEvent, so a row click re-enters this view model.
     */
    val detailsState = receiptState
        .filterNotNull()
        .mapLatest { it.getDetails(::onEvent) }
        .stateInWhileSubscribed(null)

    /**
     * Follows every outcome, failures included, so the progress bar turns off even when no receipt
     * is delivered.
     */
    val loadingState = getReceipt.flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    /**
     * Seeded by initialState; it holds the transactionId that getData reads and the fallback
     * fields State.update keeps.
     */
    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * Example: a successful load sets subtitle and rows, and a later failed sync changes only
     * isLoading, since receiptState keeps the last receipt. onStart runs a load request each time
     * the shared upstream starts collecting.
     */
    override val state = combine(
        _state,
        receiptState,
        detailsState,
        loadingState,
        State::update,
    )
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    /**
     * Missing arguments leave transactionId null; getData then emits IllegalState, which shows a
     * message and closes the screen.
     */
    override fun initialState(): State =
        State(transactionId = savedState.get<Arguments>(getBundleKey(Arguments::class.java))?.transactionId)

    /**
     * The message is always shown. Illegal-state, unauthorized and not-found errors (a transaction
     * without receipt) also close the screen.
     */
    private fun emitError(error: Error) {
        // The message is emitted before any Finish; a not-found error, such as a transaction
        // without a receipt, closes the screen after showing it.
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
        emitIf(error.isDataNotFound, Effect.Finish)
    }

    override fun onEvent(action: Action) {
        when (action) {
            is Action.ClickReceipt -> onClickReceipt(action)
            is Action.Refresh -> onRefresh()
        }
    }

    /**
     * The view event is logged first; the effect then carries the row's receipt id to the
     * fragment.
     */
    private fun onClickReceipt(action: Action.ClickReceipt) {
        eventLogger.onClickReceipt()
        emit(Effect.NavigateToReceipt(action.id))
    }

    /**
     * Logs the refresh, then requests a sync instead of the load used on start.
     */
    private fun onRefresh() {
        eventLogger.onRefresh()
        getData(Request.sync())
    }

    /**
     * Results come back through getReceipt.flow, not as a return value; the coroutine runs in
     * viewModelScope.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                // Read when the coroutine runs, from the value set in initialState.
                val id = _state.value.transactionId
                if (id != null) {
                    getReceipt(request.withId(id))
                } else {
                    emitError(Error.IllegalState())
                }
            } catch (e: Throwable) {
                // Exceptions from the call are only logged; user-facing errors arrive as
                // Outcome.Failure in the flow.
                e.log(this@ReceiptListViewModel)
            }
        }
    }
}
