/*
 * Loads the user settings when its state is collected, shows their terms and sends acceptance for
 * them. combine merges _state with the latest settings and a loading flag. Accept reads the terms
 * from that merged state and calls the accept use case with their id. Outcomes, failures and
 * sign-out turn into message and Finish effects.
 */
package de.tortanix.user.feature.account.terms

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.user.domain.model.Settings
import de.tortanix.user.domain.model.contract.TermsContracts
import de.tortanix.user.domain.usecase.AcceptTermsUseCase
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.GetUserSettingsUseCase
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.terms.AcceptTermsContract.Action
import de.tortanix.user.feature.account.terms.AcceptTermsContract.Effect
import de.tortanix.user.feature.account.terms.AcceptTermsContract.State
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Shows the current terms from the settings to a signed-in customer who has not accepted them yet.
 */
@HiltViewModel
internal class AcceptTermsViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val getUserSettings: GetUserSettingsUseCase,
    private val acceptTerms: AcceptTermsUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Emits Finish for each Anonymous value delivered, closing the screen once the customer is
     * signed out.
     */
    private val onUnauthenticated: SharedFlow<Authentication.Anonymous> = authentication.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * This flow is cold, so its failure message and its Finish on success fire only while
     * loadingState collects it.
     */
    private val acceptFlow = acceptTerms.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emit(Effect.Finish) }

    /**
     * A failed load is reported once, here. Outcomes without data are dropped, so the value stays
     * null until a load succeeds.
     */
    private val settingsState: StateFlow<Settings?> = getUserSettings.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(null)

    /**
     * Uses the raw settings flow so failures are not reported twice. The last outcome from either
     * flow decides the flag.
     */
    private val loadingState: StateFlow<Boolean> = merge(getUserSettings.flow, acceptFlow)
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    override val state: StateFlow<State> = combine(_state, settingsState, loadingState) { state, settings, isLoading ->
        state.update(settings, isLoading)
    }
        .onStart { launchLogged { getUserSettings(Request.load()) } }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        is Action.Accept -> onAcceptClicked()
        is Action.Cancel -> {
            eventLogger.onClickCancel()
            emit(Effect.Finish)
        }
    }

    private fun onAcceptClicked() {
        // Terms exist only in the combined state, never in _state. With none loaded yet, an
        // illegal-state error shows a message and closes the screen.
        val terms = state.value.terms ?: return emitError(Error.IllegalState())
        launchLogged { acceptTerms(TermsContracts.AcceptTerms.Request(terms.id)) }
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
    }

    /**
     * Logs any Throwable from block against this view model instead of letting it propagate from
     * the coroutine.
     */
    private fun launchLogged(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                e.log(this@AcceptTermsViewModel)
            }
        }
    }
}
