/*
 * Runs the settings screen on top of the settings use case's flow. The flow is read once for the
 * settings, with failures sent as messages, and once for the loading flag. The settings become
 * rows whose callbacks come back into onEvent, and both results are combined with the private
 * state into the public state, whose first collection starts a load. Each change action logs an
 * event, runs its update use case and reloads. The night mode tap only logs and asks for
 * navigation.
 */
package de.tortanix.preferences.feature.settings

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.preferences.domain.model.NightModeType
import de.tortanix.preferences.domain.model.Settings
import de.tortanix.preferences.domain.usecase.GetSettingsUseCase
import de.tortanix.preferences.domain.usecase.UpdateAnalyticsUseCase
import de.tortanix.preferences.domain.usecase.UpdateNightModeUseCase
import de.tortanix.preferences.domain.usecase.UpdateReportingUseCase
import de.tortanix.preferences.feature.settings.SettingsContract.Action
import de.tortanix.preferences.feature.settings.SettingsContract.Effect
import de.tortanix.preferences.feature.settings.SettingsContract.State
import de.tortanix.ui.Details
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
internal class SettingsViewModel @Inject constructor(
    private val getSettings: GetSettingsUseCase,
    private val setAnalytics: UpdateAnalyticsUseCase,
    private val setReporting: UpdateReportingUseCase,
    private val setNightMode: UpdateNightModeUseCase,
    private val eventLogger: SettingsEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Starts as null rather than empty, so that no rows are built before the first settings
     * arrive.
     */
    private val settings: StateFlow<Settings?> = getSettings
        .flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(null)

    /**
     * filterNotNull skips the initial null. Each row captures this::onEvent, so a switch flip
     * comes straight back into this view model.
     */
    val detailsState: StateFlow<List<Details>> = settings
        .filterNotNull()
        .mapLatest { it.getDetails(this::onEvent) }
        .stateInWhileSubscribed(emptyList())

    /**
     * Starts as false, so no progress shows before the flow reports.
     */
    val loadingState: StateFlow<Boolean> = getSettings
        .flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * All three inputs are StateFlows with initial values, so combine emits at once, with no rows
     * and loading false, and then again on every change.
     */
    override val state: StateFlow<State> = combine(
        _state,
        detailsState,
        loadingState
    ) { current, details, loading -> current.update(details, loading) }
        .onStart { getData() }
        .stateInWhileSubscribed(_state)

    override fun initialState(): State = State()

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
    }

    /**
     * The when is exhaustive over the sealed Action. Object cases match by equality and data
     * classes by type.
     */
    override fun onEvent(action: Action) {
        when (action) {
            Action.Refresh -> onRefresh()
            is Action.ChangeAnalytics -> onAnalyticsChanged(action.enabled)
            is Action.ChangeReporting -> onReportingChanged(action.enabled)
            Action.ClickNightMode -> onNightModeClicked()
            is Action.SelectNightMode -> onNightModeSelected(action.nightMode)
        }
    }

    private fun onRefresh() {
        eventLogger.onRefresh()
        getData()
    }

    /**
     * The event is logged before the switch, so turning analytics off is still tracked and
     * turning it on is not.
     */
    private fun onAnalyticsChanged(enabled: Boolean) {
        eventLogger.onChangeAnalytics(enabled)
        update { setAnalytics(enabled) }
    }

    private fun onReportingChanged(enabled: Boolean) {
        // Logged before the change, like the analytics switch, and run through the same update
        // path.
        eventLogger.onChangeReporting(enabled)
        update { setReporting(enabled) }
    }

    private fun onNightModeClicked() {
        eventLogger.onClickNightMode()
        emit(Effect.NavigateToNightMode)
    }

    private fun onNightModeSelected(nightMode: NightModeType) {
        eventLogger.onSelectNightMode(nightMode)
        // Stored through UpdateNightModeUseCase, whose flow delivers the outcome that update waits
        // for.
        update { setNightMode(nightMode) }
    }

    /**
     * Runs the update, shows its failure, and reloads the settings either way, so the switches
     * always show what is stored.
     */
    private fun update(block: suspend () -> Flow<Outcome<*, Error>>) {
        // Each call launches its own coroutine, so two quick flips run their updates and reloads
        // concurrently, in no fixed order.
        viewModelScope.launch {
            try {
                // first() takes only the first outcome and cancels the rest of the flow. If the
                // flow completes empty, first() throws NoSuchElementException, which lands in the
                // catch and skips the reload.
                val outcome = block().first()
                if (outcome is Outcome.Failure) emitError(outcome.error)
                getSettings(Request.load())
            } catch (e: Throwable) {
                e.log(this@SettingsViewModel)
            }
        }
    }

    /**
     * Used for the first load and for Refresh. It sends a load request, while the widget's refresh
     * sends a sync request.
     */
    private fun getData() {
        viewModelScope.launch {
            try {
                getSettings(Request.load())
            } catch (e: Throwable) {
                e.log(this@SettingsViewModel)
            }
        }
    }
}
