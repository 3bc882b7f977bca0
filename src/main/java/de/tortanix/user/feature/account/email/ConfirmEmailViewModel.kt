/*
 * Sends the confirmation code from the saved arguments once the state is first collected, and
 * turns the use case's outcomes into effects. Success shows a confirmation and closes; a failure
 * shows the error and closes. Loading comes from the same outcome flow and is copied into the
 * state. These outcome effects fire inside loadingState, which is read only through state.
 */
package de.tortanix.user.feature.account.email

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.bundleKey
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.contract.EmailContracts
import de.tortanix.user.domain.usecase.ConfirmEmailUseCase
import de.tortanix.user.feature.R
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.email.ConfirmEmailContract.Action
import de.tortanix.user.feature.account.email.ConfirmEmailContract.Arguments
import de.tortanix.user.feature.account.email.ConfirmEmailContract.Effect
import de.tortanix.user.feature.account.email.ConfirmEmailContract.State
import de.tortanix.whitelabel.feature.message.getConfirmationMessage
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Confirms the new e-mail address with the code of the mail's link as soon as the screen shows.
 */
@HiltViewModel
class ConfirmEmailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val confirmEmail: ConfirmEmailUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * A Failure emits the error effects and a Success the confirmation; each outcome's isLoading
     * becomes the spinner value.
     */
    private val loadingState: StateFlow<Boolean> = confirmEmail.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emitSuccess() }
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    /**
     * This is set on the first call and never reset, so a new collection of state, which runs
     * onStart again, does not send the code a second time.
     */
    private var confirmationStarted = false

    private val _state = mutableStateFlow()
    /**
     * onStart calls confirm each time collection of the combined flow begins, and the loading flag
     * is merged into a copy of the state.
     */
    override val state: StateFlow<State> = _state
        .combine(loadingState) { state, isLoading -> state.copy(isLoading = isLoading) }
        .onStart { confirm() }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        is Action.Cancel -> {
            eventLogger.onClickCancel()
            emit(Effect.Finish)
        }
    }

    private fun confirm() {
        if (confirmationStarted) return
        confirmationStarted = true
        // Without arguments there is no code to send, so the screen reports an illegal state and
        // closes.
        val code = savedStateHandle.get<Arguments>(Arguments::class.java.bundleKey)?.code
            ?: return emitError(Error.IllegalState())
        viewModelScope.launch {
            try {
                // The outcome arrives through confirmEmail.flow, not as a return value; an
                // exception thrown by the call is only logged here.
                confirmEmail(EmailContracts.ConfirmEmail.Request(code))
            } catch (e: Throwable) {
                e.log(this@ConfirmEmailViewModel)
            }
        }
    }

    private fun emitSuccess() = emit(
        Effect.DisplayMessage(
            getConfirmationMessage(R.string.confirm_email.toUiText(), R.string.success_confirm_email.toUiText())
        ),
        Effect.Finish,
    )

    /** The code of a link cannot be corrected here, so every failure ends the screen. */
    private fun emitError(error: Error) = emit(Effect.DisplayMessage(error.getMessage()), Effect.Finish)
}
