/*
 * Base view model for a dialog that confirms one action on a payment method. On the first
 * collection of state it loads the method by the id in the saved arguments and shows
 * describe(method) as the message. On Confirm it runs the subclass's confirm. The outcomes of that
 * action arrive through actionFlow: a success shows successMessage and finishes, and a failure
 * shows the error and finishes. Only the action's loading flag is folded into state, and an
 * unauthenticated signal also finishes the dialog.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import de.tortanix.app.components.getParcelable
import de.tortanix.app.ui.message.Toast
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.data
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.UiText
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase
import de.tortanix.wallet.feature.paymentmethod.form.ConfirmPaymentMethodContract.Action
import de.tortanix.wallet.feature.paymentmethod.form.ConfirmPaymentMethodContract.Effect
import de.tortanix.wallet.feature.paymentmethod.form.ConfirmPaymentMethodContract.State
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Asks to confirm an action on one payment method, runs it, and closes with [successMessage];
 * any failure is shown and closes the dialog.
 */
abstract class ConfirmPaymentMethodViewModel(
    savedStateHandle: SavedStateHandle,
    authenticationUseCase: AuthenticationUseCase,
    private val getPaymentMethodByIdUseCase: GetPaymentMethodByIdUseCase,
    actionFlow: Flow<Outcome<*, Error>>,
) : MviViewModel<State, Action, Effect>() {

    protected val id: String? = savedStateHandle.getParcelable<PaymentMethodArguments>()?.id

    /**
     * This field is never read in this class. Its effect is the onEach, which emits Finish for
     * each anonymous-authentication value once the shared flow is collecting.
     */
    private val onUnauthorized: SharedFlow<Authentication.Anonymous> = authenticationUseCase.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * catch drops exceptions from the load flow, so a failed load never reaches emitError.
     * Whenever the mapped data is null, the state keeps its initial message.
     */
    private val paymentMethodState: StateFlow<UserPaymentMethod?> = getPaymentMethodByIdUseCase.flow
        .catch { }
        .map { it.data }
        .stateInWhileSubscribed(null)

    /**
     * This cold chain is collected only through loadingState, so the toast, the error message and
     * Finish happen only while state is being collected. On success the toast is emitted before
     * Finish.
     */
    private val resultFlow = actionFlow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emit(Effect.DisplayMessage(Toast(successMessage)), Effect.Finish) }

    private val loadingState: StateFlow<Boolean> = resultFlow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * A non-null loaded method replaces the message with describe(method); otherwise the message
     * from _state stays. isLoading comes from the action's outcomes, never from the load. onStart
     * starts the load when the first collector arrives.
     */
    override val state: StateFlow<State> = combine(_state, paymentMethodState, loadingState) { state, method, isLoading ->
        state.copy(message = method?.let { describe(it) } ?: state.message, isLoading = isLoading)
    }.onStart { getData() }
        .stateInWhileSubscribed(_state)

    protected abstract val successMessage: UiText

    protected abstract fun describe(paymentMethod: UserPaymentMethod): UiText

    protected abstract suspend fun confirm(id: String)

    protected abstract fun onCancel()

    override fun onEvent(action: Action) = when (action) {
        is Action.Confirm -> onConfirm()
        is Action.Cancel -> {
            onCancel()
            emit(Effect.Finish)
        }
    }

    private fun onConfirm() {
        // With no id there is nothing to confirm, so the illegal-state message is shown and the
        // dialog finishes. emitError returns Unit, which lets it stand as the return value.
        val id = id ?: return emitError(Error.IllegalState())
        // Only exceptions are caught and logged here. Success and failure of the action come back
        // through actionFlow.
        viewModelScope.launch {
            try {
                confirm(id)
            } catch (e: Throwable) {
                e.log(this@ConfirmPaymentMethodViewModel)
            }
        }
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()), Effect.Finish)
    }

    private fun getData() {
        viewModelScope.launch {
            try {
                id?.let { getPaymentMethodByIdUseCase(RequestById.load(it)) } ?: emitError(Error.IllegalState())
            } catch (e: Throwable) {
                e.log(this@ConfirmPaymentMethodViewModel)
            }
        }
    }
}
