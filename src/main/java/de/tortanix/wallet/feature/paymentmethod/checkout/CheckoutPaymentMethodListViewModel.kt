/*
 * Requests the checkout payment methods whenever the state flow starts, and exposes them with a
 * loading flag read from the same use-case flow. A success may decide on its own, otherwise a
 * click decides, and every decision emits the navigation to the payment code followed by Finish.
 * Every error shows a message and then finishes.
 */
package de.tortanix.wallet.feature.paymentmethod.checkout

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.usecase.GetCheckoutPaymentMethodsUseCase
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger
import de.tortanix.wallet.feature.paymentmethod.checkout.CheckoutPaymentMethodListContract.Action
import de.tortanix.wallet.feature.paymentmethod.checkout.CheckoutPaymentMethodListContract.Effect
import de.tortanix.wallet.feature.paymentmethod.checkout.CheckoutPaymentMethodListContract.State
import de.tortanix.wallet.feature.paymentmethod.list.toItems
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Picks the payment method to pay with. With one usable method (or none) there is nothing to choose:
 * the payment code opens at once, with that method or without one.
 */
@HiltViewModel
class CheckoutPaymentMethodListViewModel @Inject constructor(
    authenticationUseCase: AuthenticationUseCase,
    private val getPaymentMethodsUseCase: GetCheckoutPaymentMethodsUseCase,
    private val eventLogger: PaymentMethodEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Each logout signal closes the dialog; the property is kept only for this side effect.
     */
    private val onUnauthorized: SharedFlow<Authentication.Anonymous> = authenticationUseCase.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * Set by the first automatic or manual choice so a later list emission does not navigate
     * again.
     */
    private var isDecided = false

    /**
     * A failure shows its message and finishes; mapNotNull keeps the last list while outcomes
     * without data are skipped.
     */
    private val paymentMethodsState: StateFlow<List<UserPaymentMethod>> = getPaymentMethodsUseCase.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) onPaymentMethods(it.data) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(emptyList())

    private val loadingState: StateFlow<Boolean> = getPaymentMethodsUseCase.flow
        .map { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * onStart triggers loadData whenever collection of the combined flow starts, so the list is
     * requested again each time it is restarted.
     */
    override val state: StateFlow<State> = combine(_state, paymentMethodsState, loadingState) { state, methods, isLoading ->
        state.copy(items = methods.toItems(), isLoading = isLoading)
    }.onStart { loadData() }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        is Action.Cancel -> onCancel()
        is Action.ClickPaymentMethod -> onPaymentMethodClicked(action.index)
    }

    private fun onPaymentMethods(paymentMethods: List<UserPaymentMethod>) {
        // Zero methods navigate with a null id and one method with its id; with two or more
        // nothing happens until a click.
        if (!isDecided && paymentMethods.size <= 1) {
            isDecided = true
            emit(Effect.NavigateToPaymentCode(paymentMethods.firstOrNull()?.id), Effect.Finish)
        }
    }

    private fun onPaymentMethodClicked(index: Int) {
        // Reads the list currently held, which is what the items on screen were built from.
        val paymentMethod = paymentMethodsState.value.getOrNull(index)
        if (paymentMethod == null) {
            emitError(Error.IllegalState())
        } else {
            // Setting the flag before emitting keeps a later one-item list from navigating a
            // second time.
            isDecided = true
            eventLogger.onClickPaymentMethod(paymentMethod)
            emit(Effect.NavigateToPaymentCode(paymentMethod.id), Effect.Finish)
        }
    }

    private fun onCancel() {
        eventLogger.onClickCancel()
        emit(Effect.Finish)
    }

    private fun emitError(error: Error) {
        // Finish follows every error, so no failure leaves the dialog open.
        emit(Effect.DisplayMessage(error.getMessage()), Effect.Finish)
    }

    private fun loadData() {
        viewModelScope.launch {
            try {
                // The result is not read here; outcomes arrive through the use case's flow above,
                // and a thrown exception is only logged.
                getPaymentMethodsUseCase(Request.load())
            } catch (e: Throwable) {
                e.log(this@CheckoutPaymentMethodListViewModel)
            }
        }
    }
}
