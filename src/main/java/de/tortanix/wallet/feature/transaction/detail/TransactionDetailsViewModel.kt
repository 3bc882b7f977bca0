/*
 * A view model for a transaction details screen that reads a transaction id from saved navigation
 * arguments, loads that transaction with its receipt through a use case, and turns the use case's
 * outcome stream into screen state. The stored state, the last loaded transaction, its detail rows
 * and the loading flag are combined into the one exposed state, and collecting that state starts a
 * load. User actions are logged, then either request a sync or emit navigation and message
 * effects. A failure shows a message, and illegal-state, unauthorized or not-found errors also
 * finish the screen.
 */
package de.tortanix.wallet.feature.transaction.detail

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
import de.tortanix.data.isUnauthorized
import de.tortanix.data.withId
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.transaction.TransactionEventLogger
import de.tortanix.wallet.feature.transaction.detail.TransactionDetailsContract.Action
import de.tortanix.wallet.feature.transaction.detail.TransactionDetailsContract.Arguments
import de.tortanix.wallet.feature.transaction.detail.TransactionDetailsContract.Effect
import de.tortanix.wallet.feature.transaction.detail.TransactionDetailsContract.State
import de.tortanix.wallet.feature.transaction.model.TransactionWithReceipt
import de.tortanix.wallet.feature.transaction.usecase.GetTransactionWithReceiptByIdUseCase
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class TransactionDetailsViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    authentication: AuthenticationUseCase,
    private val getTransaction: GetTransactionWithReceiptByIdUseCase,
    private val eventLogger: TransactionEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Each unauthenticated signal from the authentication use case closes the screen, whether or
     * not the state is being collected.
     */
    private val onUnauthorized: SharedFlow<Authentication.Anonymous> = authentication.onUnauthenticated
        .onEach {
            emit(Effect.Finish)
        }
        .shareInEagerly()

    /**
     * Failures are reported here, so error effects come only through collectors of this flow,
     * namely transactionState; loadingState reads the raw use case flow and reports nothing.
     */
    private val transactionFlow = getTransaction.flow
        .onEach { outcome ->
            if (outcome is Outcome.Failure) {
                emitError(outcome.error)
            }
        }

    // Only successfully loaded transactions are forwarded
    private val transactionState = flow {
        // Outcomes with null data are skipped, so the value stays at the last loaded transaction,
        // or null before the first, through later loading or failed outcomes.
        transactionFlow.collect { outcome ->
            outcome.data?.let { emit(it) }
        }
    }
        .stateInWhileSubscribed(null)

    /**
     * Rows receive onEvent as their callback, so clicks inside a row go through the same action
     * handling as the rest of the screen.
     */
    val detailsState = transactionState
        .filterNotNull()
        .mapLatest { it.getDetails(::onEvent) }
        .stateInWhileSubscribed(emptyList())

    val loadingState = getTransaction.flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * onStart issues a load request whenever the combined flow starts being collected.
     */
    override val state = combine(
        _state,
        transactionState,
        detailsState,
        loadingState,
        State::update,
    )
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    /**
     * Missing arguments leave id null, which getData then reports as an illegal state, so the
     * screen finishes.
     */
    override fun initialState(): State {
        return State(
            id = savedState.get<Arguments>(getBundleKey(Arguments::class.java))?.id,
        )
    }

    // The new state is derived from the combined state, not from the raw stored one
    protected fun updateState(function: (State) -> State): State {
        return _state.updateAndGet { function(state.value) }
    }

    private fun withTransaction(block: (TransactionWithReceipt) -> Unit) {
        // An action that needs a loaded transaction but finds none shows a message and finishes
        // the screen.
        transactionState.value?.let(block) ?: emitError(Error.IllegalState())
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState(), Effect.Finish)
        emitIf(error.isUnauthorized(), Effect.Finish)
        emitIf(error.isDataNotFound(), Effect.Finish)
    }

    override fun onEvent(action: Action) {
        when (action) {
            is Action.ClickReceipt -> onClickReceipt(action)
            is Action.Refresh -> onRefresh()
            is Action.ClickReturn -> onClickReturn()
        }
    }

    private fun onClickReceipt(action: Action.ClickReceipt) {
        eventLogger.onClickReceipt()
        emit(Effect.NavigateToReceipt(action.id))
    }

    private fun onRefresh() {
        eventLogger.onRefresh()
        // Refresh sends a sync request, while the first load in state uses Request.load().
        getData(Request.sync())
    }

    private fun onClickReturn() {
        eventLogger.onClickReturnCode()
        withTransaction {
            // The receipt id, not the transaction id, is passed on; a transaction without a
            // receipt shows a generic error toast and the screen stays open.
            it.receipt?.let {
                emit(Effect.NavigateToReturnCode(id = it.id))
            } ?: emit(Effect.DisplayMessage(Toast(R.string.error_occurred)))
        }
    }

    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                // The id comes from the combined state, which starts from initialState, so it is
                // available before any transaction has loaded.
                val current = state.value
                val id = current.id
                if (id != null) {
                    getTransaction(request.withId(id))
                } else {
                    emitError(Error.IllegalState())
                }
            } catch (e: Throwable) {
                // Exceptions thrown by the use case are only logged, so no message or finish
                // effect follows them.
                e.log(this@TransactionDetailsViewModel)
            }
        }
    }
}
