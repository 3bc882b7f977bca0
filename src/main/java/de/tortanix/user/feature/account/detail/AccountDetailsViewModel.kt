/*
 * Drives the account details screen by loading the account through the get-account use case and
 * turning its outcomes into detail rows and a loading flag. These are combined with the stored
 * state into the screen state. Starting to collect that state triggers a load, and refresh
 * triggers a sync. Each user action logs an event and emits a navigation effect. Errors become a
 * message effect, and some error kinds, like losing authentication, also emit Finish.
 */
package de.tortanix.user.feature.account.detail

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isDataNotFound
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.Details
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.GetAccountUseCase
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.detail.AccountDetailsContract.Action
import de.tortanix.user.feature.account.detail.AccountDetailsContract.Effect
import de.tortanix.user.feature.account.detail.AccountDetailsContract.State
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.updateAndGet

@HiltViewModel
class AccountDetailsViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val getAccount: GetAccountUseCase,
    private val eventLogger: UserEventLogger
) : MviViewModel<State, Action, Effect>() {

    /**
     * Each anonymous authentication the use case publishes emits a Finish effect as a side effect
     * of this sharing.
     */
    private val onUnauthorized: SharedFlow<Authentication.Anonymous> = authentication
        .onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * Uses the library's Eagerly start with a null initial value, so the Finish side effect runs
     * from creation even if nothing reads this value.
     */
    private val onUnauthorized2: StateFlow<Authentication.Anonymous?> = authentication
        .onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .stateIn(SharingStarted.Eagerly, null)

    /**
     * Success keeps its data and progress passes its data on, while an unauthorized failure
     * becomes an empty success. The last transform forwards only non-null data, so the state holds
     * the last loaded account and is null only before the first one arrives.
     */
    private val account: StateFlow<Account?> = getAccount
        .flow
        .transform<Outcome<Account, Error>, Outcome<Account?, Error>> { outcome ->
            when (outcome) {
                is Outcome.Success -> emit(Outcome.Success(outcome.data))
                is Outcome.Failure ->
                    // an unauthorized failure is treated as "no account" instead of an error
                    if (outcome.error == Error.Unauthorized)
                        // For example, Failure(Unauthorized) becomes Success(null), whose data is
                        // null, so nothing reaches the state and the previous account stays.
                        emit(Outcome.Success(null))
                    else
                        emit(Outcome.Failure(outcome.error))
                is Outcome.Progress -> emit(Outcome.Progress(outcome.data))
            }
        }
        .onEach {
            // Only failures other than Unauthorized arrive here, because those were already turned
            // into successes above.
            if (it is Outcome.Failure) emitError(it.error)
        }
        .transform<Outcome<Account?, Error>, Account> { outcome ->
            outcome.data?.let { emit(it) }
        }
        .stateInWhileSubscribed(null)

    /**
     * The rows get onEvent as their callback, so clicks inside a row go through the same action
     * handling. mapLatest drops an unfinished build when a newer account arrives.
     */
    val detailsState: StateFlow<List<Details>> = account
        .filterNotNull()
        .mapLatest { it.getDetails(this::onEvent) }
        .stateInWhileSubscribed(emptyList())

    /**
     * Reads the raw outcomes, so loading is also tracked for failures that the account pipeline
     * hides.
     */
    val loadingState: StateFlow<Boolean> = getAccount
        .flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * The stored state is merged with the latest rows and loading flag. onStart requests a load
     * each time this combined flow starts being collected.
     */
    override val state: StateFlow<State> = combine(
        _state,
        detailsState,
        loadingState
    ) { current, details, loading -> current.update(details, loading) }
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    override fun initialState(): State = State()

    // the update is applied to the combined state, not only to the stored one
    protected fun updateState(function: (State) -> State): State =
        _state.updateAndGet { function(state.value) }

    /**
     * Runs the block on the loaded account. With no account yet, it reports IllegalState, which
     * emitError turns into a message followed by Finish.
     */
    private fun withAccount(block: Account.() -> Unit) =
        account
            .value
            ?.block()
            ?: emitError(Error.IllegalState())

    /**
     * Always shows the error's message first, then closes the screen for illegal-state,
     * unauthorized and not-found errors.
     */
    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
        emitIf(error.isDataNotFound, Effect.Finish)
    }

    override fun onEvent(action: Action) {
        when (action) {
            Action.DeleteAccount -> onDeleteAccountClicked()
            Action.Logout -> onLogoutClicked()
            Action.Refresh -> onRefresh()
            Action.UpdateAddress -> onUpdateAddressClicked()
            Action.UpdateDateOfBirth -> onUpdateDateOfBirthClicked()
            Action.UpdateEmail -> onUpdateEmailClicked()
            Action.UpdateMobile -> onUpdateMobileClicked()
            Action.UpdatePassword -> onUpdatePasswordClicked()
            Action.UpdateUser -> onUpdateUserClicked()
        }
    }

    /**
     * Refresh asks for a sync request, while the start of collection asks for a load request.
     */
    private fun onRefresh() {
        eventLogger.onRefresh()
        getData(Request.sync())
    }

    private fun onUpdateUserClicked() {
        eventLogger.onClickUpdateUser()
        emit(Effect.NavigateToUpdateUser)
    }

    private fun onUpdateDateOfBirthClicked() {
        eventLogger.onClickUpdateDateOfBirth()
        emit(Effect.NavigateToUpdateDateOfBirth)
    }

    private fun onUpdateAddressClicked() {
        eventLogger.onClickUpdateAddress()
        emit(Effect.NavigateToUpdateAddress)
    }

    private fun onUpdateEmailClicked() {
        eventLogger.onClickUpdateEmail()
        emit(Effect.NavigateToUpdateEmail)
    }

    private fun onUpdateMobileClicked() {
        eventLogger.onClickUpdateMobile()
        emit(Effect.NavigateToUpdateMobile)
    }

    private fun onUpdatePasswordClicked() {
        eventLogger.onClickUpdatePassword()
        emit(Effect.NavigateToUpdatePassword)
    }

    private fun onLogoutClicked() {
        eventLogger.onClickLogout()
        emit(Effect.NavigateToLogout)
    }

    private fun onDeleteAccountClicked() {
        eventLogger.onClickDeleteAccount()
        emit(Effect.NavigateToDeleteAccount)
    }

    /**
     * Launched in viewModelScope, so the work is tied to this view model. Any throwable is logged
     * and not rethrown. The call's return value is not used, because account and loadingState
     * observe getAccount.flow instead.
     */
    private fun getData(params: Request) {
        viewModelScope.launch {
            try {
                getAccount(params)
            } catch (e: Throwable) {
                e.log(this@AccountDetailsViewModel)
            }
        }
    }
}
