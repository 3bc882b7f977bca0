/*
 * Renames one payment method through a form. The first collection of state loads the method by its
 * saved id, and update turns it into a form. Edits and Submit then change the form held in _state,
 * and a valid Submit sends the trimmed name through the update use case. Failures of both the load
 * and the update go through emitError. A success shows a toast and finishes.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getParcelable
import de.tortanix.app.ui.message.Toast
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.data
import de.tortanix.data.isDataNotFound
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase
import de.tortanix.wallet.domain.usecase.UpdatePaymentMethodUseCase
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger
import de.tortanix.wallet.feature.paymentmethod.form.RenamePaymentMethodContract.Action
import de.tortanix.wallet.feature.paymentmethod.form.RenamePaymentMethodContract.Effect
import de.tortanix.wallet.feature.paymentmethod.form.RenamePaymentMethodContract.State
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * Gives a payment method a new name.
 */
@HiltViewModel
class RenamePaymentMethodViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    authenticationUseCase: AuthenticationUseCase,
    private val getPaymentMethodByIdUseCase: GetPaymentMethodByIdUseCase,
    private val updatePaymentMethodUseCase: UpdatePaymentMethodUseCase,
    private val eventLogger: PaymentMethodEventLogger,
) : MviViewModel<State, Action, Effect>() {

    private val id: String? = savedStateHandle.getParcelable<PaymentMethodArguments>()?.id

    /**
     * This field is not read in this class. Its onEach finishes the screen for each
     * anonymous-authentication value.
     */
    private val onUnauthorized: SharedFlow<Authentication.Anonymous> = authenticationUseCase.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * Failed load outcomes are reported through emitError, and the data of each outcome becomes
     * the state.
     */
    private val paymentMethodState: StateFlow<UserPaymentMethod?> = getPaymentMethodByIdUseCase.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .map { it.data }
        .stateInWhileSubscribed(null)

    /**
     * This flow is collected only through loadingState, so its message and Finish effects depend
     * on state being collected.
     */
    private val updateFlow = updatePaymentMethodUseCase.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emit(Effect.DisplayMessage(Toast(R.string.success_rename_payment_method)), Effect.Finish) }

    /**
     * mapLatest over both flows makes isLoading mirror the most recent outcome, whether it came
     * from the load or from the update.
     */
    private val loadingState: StateFlow<Boolean> = merge(getPaymentMethodByIdUseCase.flow, updateFlow)
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    override val state: StateFlow<State> = combine(_state, paymentMethodState, loadingState) { state, method, isLoading ->
        state.update(method, isLoading)
    }.onStart { getData() }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        is Action.NameChanged -> onNameChanged(action.value)
        is Action.Submit -> onSubmit()
    }

    /**
     * _state starts without a form, because update builds the form only in the combined state.
     * Each change therefore first copies that built form into _state, so the edit applies to the
     * form the user sees. It then runs function and returns the result.
     */
    private fun updateState(function: State.() -> State): State = _state.updateAndGet { it.copy(form = it.form ?: state.value.form).function() }

    private fun onNameChanged(value: String) {
        // A null form ignores the edit. Validation here follows autoValidate, which stays false
        // until the first Submit.
        updateState { copy(form = form?.let { it.copy(name = it.name.update(value).validate(it.autoValidate)) }) }
    }

    private fun onSubmit() {
        // Validates whatever autoValidate is and then turns it on, so every later edit passes true
        // to validate.
        val form = updateState { copy(form = form?.let { it.copy(name = it.name.validate(), autoValidate = true) }) }.form
        // A null form means no method was ever loaded, which is an illegal state. An invalid name
        // shows ValidationFailed through emitError.
        when {
            form == null -> emitError(Error.IllegalState())
            form.isValid -> submit(form)
            else -> emitError(Error.Data.ValidationFailed)
        }
    }

    private fun submit(form: RenamePaymentMethodContract.Form) {
        viewModelScope.launch {
            try {
                // The event is logged before the request. Success or failure returns through
                // updateFlow; only exceptions are caught here.
                eventLogger.onRenamePaymentMethod()
                updatePaymentMethodUseCase(form.toRequest())
            } catch (e: Throwable) {
                e.log(this@RenamePaymentMethodViewModel)
            }
        }
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Finish follows only for these three error kinds. Any other error leaves the screen open
        // after its message.
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
        emitIf(error.isDataNotFound, Effect.Finish)
    }

    private fun getData() {
        viewModelScope.launch {
            try {
                // A missing id ends the screen with the illegal-state message.
                id?.let { getPaymentMethodByIdUseCase(RequestById.load(it)) } ?: emitError(Error.IllegalState())
            } catch (e: Throwable) {
                e.log(this@RenamePaymentMethodViewModel)
            }
        }
    }
}
