/*
 * Sends the entered code to confirm the pending mobile number and turns the result into messages
 * and a Finish. Actions edit the form in _state, and Submit validates it and calls the confirm use
 * case. Outcomes of that call come back through confirmMobile.flow, where failures and successes
 * become effects and each outcome's loading flag is folded into the exposed state. Losing
 * authentication also closes the screen.
 */
package de.tortanix.user.feature.account.mobile

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.ConfirmMobileUseCase
import de.tortanix.user.feature.R
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.mobile.ConfirmMobileContract.Action
import de.tortanix.user.feature.account.mobile.ConfirmMobileContract.Effect
import de.tortanix.user.feature.account.mobile.ConfirmMobileContract.Form
import de.tortanix.user.feature.account.mobile.ConfirmMobileContract.State
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getConfirmationMessage
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * Confirms the pending mobile number with the code the server texted to it.
 */
@HiltViewModel
class ConfirmMobileViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val confirmMobile: ConfirmMobileUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Each unauthenticated event from the authentication use case emits Finish, closing the
     * screen.
     */
    private val onUnauthenticated: SharedFlow<Authentication.Anonymous> = authentication.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * Effects for the confirm result are emitted here, as a side step of deriving the loading
     * flag; state combines this flow, so collecting state is what drives them. The flag starts as
     * false before any outcome arrives.
     */
    private val loadingState: StateFlow<Boolean> = confirmMobile.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emitSuccess() }
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state = mutableStateFlow()
    /**
     * The loading flag always comes from loadingState and overwrites the one in _state, e.g.
     * _state with isLoading false and an outcome still loading gives a state with isLoading true.
     */
    override val state: StateFlow<State> = _state
        .combine(loadingState) { state, isLoading -> state.copy(isLoading = isLoading) }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) {
        // Typing updates the code and passes autoValidate, which stays false until the first
        // Submit sets it.
        when (action) {
            is Action.CodeChanged -> updateForm { copy(code = code.update(action.value).validate(autoValidate)) }
            is Action.Submit -> onSubmitClicked()
        }
    }

    /**
     * An invalid form sends no request and reports ValidationFailed through emitError instead.
     */
    private fun onSubmitClicked() {
        // Validating and switching autoValidate on happen in one update, and the form checked
        // below is the one just stored, so the check never sees a stale error.
        val form = updateForm { copy(code = code.validate(), autoValidate = true) }
        when {
            // The call runs in viewModelScope; its result arrives through confirmMobile.flow
            // rather than a return value, and anything it throws is only logged.
            form.isValid -> viewModelScope.launch {
                try {
                    confirmMobile(form.toRequest())
                } catch (e: Throwable) {
                    e.log(this@ConfirmMobileViewModel)
                }
            }
            else -> emitError(Error.Data.ValidationFailed)
        }
    }

    /**
     * updateAndGet applies the block to the latest form atomically and returns the new form, so
     * concurrent edits are not lost.
     */
    private fun updateForm(block: Form.() -> Form): Form =
        _state.updateAndGet { it.copy(form = it.form.block()) }.form

    /**
     * The message is emitted before Finish, so it is handed off before the screen closes.
     */
    private fun emitSuccess() = emit(
        Effect.DisplayMessage(
            getConfirmationMessage(R.string.mobile_number.toUiText(), R.string.success_confirm_mobile.toUiText())
        ),
        Effect.Finish,
    )

    /** A wrong code keeps the screen open for another try. */
    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Illegal-state and unauthorized errors also close the screen; other errors leave only the
        // message.
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
    }
}
