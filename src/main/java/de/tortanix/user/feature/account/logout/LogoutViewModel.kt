/*
 * Runs the logout on request and closes the screen when authentication reports the customer as
 * anonymous, which is the only close path after a successful logout. A failed logout shows its
 * error and also closes. Loading comes from the logout outcome flow and is copied into the state.
 * Cancel logs the click and closes.
 */
package de.tortanix.user.feature.account.logout

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.LogoutUseCase
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.logout.LogoutContract.Action
import de.tortanix.user.feature.account.logout.LogoutContract.Effect
import de.tortanix.user.feature.account.logout.LogoutContract.State
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Asks to confirm the logout; the screen closes once the customer is signed out.
 */
@HiltViewModel
class LogoutViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val logout: LogoutUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * This also closes the dialog when a sign-out is triggered elsewhere while it is open.
     */
    private val onUnauthenticated: SharedFlow<Authentication.Anonymous> = authentication.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * Only failures become effects here; success has no branch, and the close on success comes
     * through onUnauthenticated.
     */
    private val loadingState: StateFlow<Boolean> = logout.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    override val state: StateFlow<State> = _state
        .combine(loadingState) { state, isLoading -> state.update(isLoading) }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        is Action.Logout -> onLogoutClicked()
        is Action.Cancel -> onCancelClicked()
    }

    private fun onLogoutClicked() {
        eventLogger.onClickLogout()
        // The outcome reaches the screen through logout.flow, and exceptions are only logged.
        viewModelScope.launch {
            try {
                logout()
            } catch (e: Throwable) {
                e.log(this@LogoutViewModel)
            }
        }
    }

    private fun onCancelClicked() {
        eventLogger.onClickCancel()
        emit(Effect.Finish)
    }

    private fun emitError(error: Error) {
        // Any failure both shows the message and closes, unlike the update-email screen, which
        // stays open for most errors.
        emit(Effect.DisplayMessage(error.getMessage()), Effect.Finish)
    }
}
