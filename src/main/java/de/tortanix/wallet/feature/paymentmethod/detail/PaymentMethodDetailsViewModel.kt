/*
 * Loads one payment method by the id from the saved arguments and turns it into screen state. A
 * base state, the loaded method and a loading flag are combined, and the last two both come from
 * the use case's outcome flow. The first load starts when the state is collected, and Refresh
 * re-syncs the same id. Click actions log an event and emit a navigation effect carrying the id.
 * Errors become a message, and some of them also close the screen.
 */
package de.tortanix.wallet.feature.paymentmethod.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getParcelable
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.data
import de.tortanix.data.isDataNotFound
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger
import de.tortanix.wallet.feature.paymentmethod.detail.PaymentMethodDetailsContract.Action
import de.tortanix.wallet.feature.paymentmethod.detail.PaymentMethodDetailsContract.Arguments
import de.tortanix.wallet.feature.paymentmethod.detail.PaymentMethodDetailsContract.Effect
import de.tortanix.wallet.feature.paymentmethod.detail.PaymentMethodDetailsContract.State
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * One payment method of the customer, with rename, delete and (for a pending SEPA mandate)
 * activation. A method that is gone, e.g. deleted, closes the screen.
 */
@HiltViewModel
class PaymentMethodDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    authenticationUseCase: AuthenticationUseCase,
    private val getPaymentMethodByIdUseCase: GetPaymentMethodByIdUseCase,
    private val eventLogger: PaymentMethodEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Null when the arguments are missing; every use goes through a null check that reports an
     * illegal-state error, which also finishes the screen.
     */
    private val id: String? = savedStateHandle.getParcelable<Arguments>()?.id

    /**
     * Held in a field so that any unauthenticated event emits Finish from this view model,
     * separate from the state flow.
     */
    private val onUnauthorized: SharedFlow<Authentication.Anonymous> = authenticationUseCase.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * An exception thrown by the use case flow becomes a not-found failure, so emitError shows a
     * message and closes the screen.
     */
    private val outcomes = getPaymentMethodByIdUseCase.flow
        .catch { emit(Outcome.Failure(Error.Data.NotFound)) }

    /**
     * Only this chain reports failures, so collecting the same outcomes again for loadingState
     * does not show each error twice.
     */
    private val paymentMethodState: StateFlow<UserPaymentMethod?> = outcomes
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .map { it.data }
        .stateInWhileSubscribed(null)

    private val loadingState: StateFlow<Boolean> = outcomes
        .map { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * Rebuilds the screen state when the base state, the method or the loading flag changes. The
     * detail rows are built from the method with onEvent as their click handler, and onStart
     * triggers the first fetch with load = true.
     */
    override val state: StateFlow<State> = combine(_state, paymentMethodState, loadingState) { state, method, isLoading ->
        state.update(method, method?.getDetails(::onEvent), isLoading)
    }.onStart { getData(load = true) }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        is Action.Refresh -> onRefresh()
        is Action.ClickDelete -> withId { eventLogger.onClickDelete(); emit(Effect.NavigateToDelete(it)) }
        is Action.ClickRename -> withId { eventLogger.onClickRename(); emit(Effect.NavigateToRename(it)) }
        is Action.ClickActivate -> withId { eventLogger.onClickActivate(); emit(Effect.NavigateToActivate(it)) }
    }

    /**
     * Runs block with the id if there is one; otherwise it reports an illegal-state error, which
     * shows a message and finishes.
     */
    private fun withId(block: (String) -> Unit) = id?.let(block) ?: emitError(Error.IllegalState())

    private fun onRefresh() {
        eventLogger.onRefresh()
        getData(load = false)
    }

    /**
     * The message always comes first, then Finish is added for illegal-state, unauthorized or
     * not-found errors. Example: a deleted method yields not found, so the message shows and the
     * screen closes.
     */
    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
        emitIf(error.isDataNotFound, Effect.Finish)
    }

    /**
     * load chooses RequestById.load for the first fetch and RequestById.sync for a refresh. The
     * result does not come back from this call; it arrives through the use case flow. An exception
     * thrown by the call is only logged, not shown.
     */
    private fun getData(load: Boolean) {
        viewModelScope.launch {
            try {
                val id = id
                if (id == null) {
                    emitError(Error.IllegalState())
                } else {
                    getPaymentMethodByIdUseCase(if (load) RequestById.load(id) else RequestById.sync(id))
                }
            } catch (e: Throwable) {
                e.log(this@PaymentMethodDetailsViewModel)
            }
        }
    }
}
