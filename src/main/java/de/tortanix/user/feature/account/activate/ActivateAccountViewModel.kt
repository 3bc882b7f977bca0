/*
 * Drives the activation screen. Reading state starts the request once. The use case's outcome flow
 * then feeds both the loading flag merged into state and the one-off effects: on success a
 * confirmation, the login route and Finish; on any failure a message and Finish. A sign-in
 * reported in the meantime also emits Finish.
 */
package de.tortanix.user.feature.account.activate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.bundleKey
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.usecase.ActivateAccountUseCase
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.feature.R
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.activate.ActivateAccountContract.Action
import de.tortanix.user.feature.account.activate.ActivateAccountContract.Arguments
import de.tortanix.user.feature.account.activate.ActivateAccountContract.Effect
import de.tortanix.user.feature.account.activate.ActivateAccountContract.State
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getConfirmationMessage
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Activates the account with the code of the activation mail's link as soon as the screen shows, then
 * leads to the login.
 */
@HiltViewModel
internal class ActivateAccountViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    authentication: AuthenticationUseCase,
    private val activateAccount: ActivateAccountUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Kept only for its onEach: whenever authentication reports a signed-in customer, the screen
     * is asked to finish.
     */
    private val onAuthenticated: SharedFlow<Authentication.Authenticated> = authentication.onAuthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * The side effects run as outcomes pass through while this flow is collected, which happens
     * through state. The flag starts as false until the first outcome arrives.
     */
    private val loadingState: StateFlow<Boolean> = activateAccount.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emitSuccess() }
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    /**
     * onStart runs each time the upstream of state is started again, for example when the screen
     * resubscribes; this flag keeps it to one request per view model.
     */
    private var activationStarted = false

    private val _state = mutableStateFlow()
    override val state: StateFlow<State> = _state
        .combine(loadingState) { state, isLoading -> state.copy(isLoading = isLoading) }
        .onStart { activate() }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        is Action.Cancel -> {
            eventLogger.onClickCancel()
            emit(Effect.Finish)
        }
    }

    private fun activate() {
        if (activationStarted) return
        activationStarted = true
        // A missing argument can't be recovered here, so it ends the screen through emitError's
        // generic message and Finish.
        val code = savedState.get<Arguments>(Arguments::class.java.bundleKey)?.code
            ?: return emitError(Error.IllegalState())
        viewModelScope.launch {
            // A throw from the use case is caught and logged, not rethrown, and no effect is
            // emitted for it here.
            try {
                activateAccount(AccountContracts.Activate.Request(code))
            } catch (e: Throwable) {
                e.log(this@ActivateAccountViewModel)
            }
        }
    }

    /**
     * The order matters: the message goes out first, then the login route, then Finish closes this
     * screen.
     */
    private fun emitSuccess() = emit(
        Effect.DisplayMessage(
            getConfirmationMessage(R.string.activate_account.toUiText(), R.string.success_activate_account.toUiText())
        ),
        Effect.NavigateToLogin,
        Effect.Finish,
    )

    /**
     * Every failure ends the screen: the code of a link cannot be corrected here.
     */
    private fun emitError(error: Error) = emit(
        Effect.DisplayMessage(
            when (error) {
                is AccountContracts.Activate.Error.AlreadyActivated -> getConfirmationMessage(
                    R.string.activate_account.toUiText(), R.string.error_already_activated.toUiText()
                )
                is AccountContracts.Activate.Error.InvalidCode -> error.getMessage(message = R.string.error_invalid_code.toUiText())
                is AccountContracts.Activate.Error.CodeExpired -> error.getMessage(message = R.string.error_code_expired.toUiText())
                else -> error.getMessage()
            }
        ),
        Effect.Finish,
    )
}
