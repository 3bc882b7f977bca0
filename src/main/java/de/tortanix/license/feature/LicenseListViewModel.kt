/*
 * Backs the license list screen: one use-case flow of Outcome values feeds two shared flows, the
 * details list and a loading flag, which are combined with the view model's own state into the
 * State the screen collects. Collecting state starts a load through getData, and its results reach
 * the screen through getLicenses.flow, not through a return value. A click on a detail comes back
 * as Action.ClickLicense via onEvent, gets logged and becomes a navigation Effect.
 */
package de.tortanix.license.feature

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Outcome
import de.tortanix.data.data
import de.tortanix.info.feature.InfoEventLogger
import de.tortanix.license.domain.model.License
import de.tortanix.license.domain.usecase.GetLicensesUseCase
import de.tortanix.license.feature.LicenseListContract.Action
import de.tortanix.license.feature.LicenseListContract.Effect
import de.tortanix.license.feature.LicenseListContract.State
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.Details
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class LicenseListViewModel @Inject constructor(
    private val getLicenses: GetLicensesUseCase,
    private val eventLogger: InfoEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * A Failure outcome also raises a message Effect. Outcomes without data are dropped, so the
     * last list stays on screen, and mapLatest drops an unfinished getDetails when a newer list
     * arrives.
     */
    val detailsState: StateFlow<List<Details>> = getLicenses
        .flow
        .onEach { if (it is Outcome.Failure) emit(Effect.DisplayMessage(it.error.getMessage())) }
        .mapNotNull { it.data }
        .mapLatest { it.getDetails(this::onEvent) }
        .stateInWhileSubscribed(emptyList())

    /**
     * Every outcome updates the flag, whether it succeeded or failed; before any outcome it is
     * false.
     */
    val loadingState: StateFlow<Boolean> = getLicenses
        .flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * onStart runs getData before the combination starts collecting, so a load is launched each
     * time the shared state starts up again.
     */
    override val state: StateFlow<State> = combine(
        _state,
        detailsState,
        loadingState
    ) { current, details, loading -> current.update(details, loading) }
        .onStart { getData() }
        .stateInWhileSubscribed(_state)

    override fun initialState(): State = State()

    override fun onEvent(action: Action) {
        when (action) {
            is Action.ClickLicense -> onLicenseClicked(action.license)
        }
    }

    private fun onLicenseClicked(license: License) {
        eventLogger.onClickLicense(license)
        emit(Effect.NavigateToLicense(license.toWebContent()))
    }

    private fun getData() {
        viewModelScope.launch {
            try {
                // The result is ignored. Any Throwable thrown here is logged with the view model
                // as sender instead of crashing the scope.
                getLicenses(Unit)
            } catch (e: Throwable) {
                e.log(this@LicenseListViewModel)
            }
        }
    }
}
