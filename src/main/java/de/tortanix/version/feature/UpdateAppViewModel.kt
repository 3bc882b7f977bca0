/*
 * Collecting state starts a version check and combines GetVersionUseCase's flow with local state.
 * An update-required answer, like ApiClient's updateRequired signal, emits the dialog as a
 * DisplayMessage effect. The dialog's buttons come back as Actions: update logs the click and
 * emits NavigateToPlayStore, while close or cancel emits Finish.
 */
package de.tortanix.version.feature

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.api.ApiClient
import de.tortanix.app.ui.dialog.AlertDialog
import de.tortanix.app.ui.message.Dialog
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.info.feature.InfoEventLogger
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.version.domain.model.Version
import de.tortanix.version.domain.usecase.GetVersionUseCase
import de.tortanix.version.feature.UpdateAppContract.Action
import de.tortanix.version.feature.UpdateAppContract.Effect
import de.tortanix.version.feature.UpdateAppContract.State
import de.tortanix.bela.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Asks the server once per subscription whether it still serves this app version; when it does
 * not, shows a dialog that leads to the store listing or ends the app.
 */
@HiltViewModel
class UpdateAppViewModel @Inject constructor(
    private val getVersion: GetVersionUseCase,
    private val eventLogger: InfoEventLogger,
    apiClient: ApiClient,
) : MviViewModel<State, Action, Effect>() {

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * combine emits only after both flows have emitted, so no state is derived before the first
     * outcome; a success sets version, and any other outcome passes _state's value through.
     * onVersion runs once per outcome, and onStart starts a new check each time upstream
     * collection begins.
     */
    override val state: StateFlow<State> =
        combine(_state, getVersion.flow.onEach { onVersion(it) }) { viewState, outcome ->
            if (outcome is Outcome.Success) viewState.copy(version = outcome.data) else viewState
        }
            .onStart { checkVersion() }
            .stateInWhileSubscribed(_state)

    init {
        // An UPDATE_REQUIRED answer to any request while the app runs shows the same prompt.
        apiClient.updateRequired.onEach { emit(Effect.DisplayMessage(updateRequiredDialog())) }.launchIn(viewModelScope)
    }

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        Action.ClickUpdate -> onUpdateClicked()
        Action.ClickCancel -> emit(Effect.Finish)
    }

    private fun onVersion(outcome: Outcome<Version, Error>) {
        // Failures and answers that need no update emit nothing.
        if (outcome is Outcome.Success && outcome.data.isUpdateRequired) {
            emit(Effect.DisplayMessage(updateRequiredDialog()))
        }
    }

    private fun onUpdateClicked() {
        // The click is logged before the store effect is emitted.
        eventLogger.onClickApp()
        emit(Effect.NavigateToPlayStore)
    }

    /**
     * Not cancelable, yet a Cancel action is still routed like the close button to ClickCancel,
     * which emits Finish.
     */
    private fun updateRequiredDialog() = Dialog(
        title = R.string.update_required_title.toUiText(),
        message = R.string.update_required_message.toUiText(),
        positiveButton = R.string.update_required_update.toUiText(),
        negativeButton = R.string.update_required_close.toUiText(),
        cancelable = false,
        tag = DIALOG_TAG,
        onEvent = { action ->
            when (action) {
                AlertDialog.Action.ClickPositive -> onEvent(Action.ClickUpdate)
                AlertDialog.Action.ClickNegative, AlertDialog.Action.Cancel -> onEvent(Action.ClickCancel)
            }
        },
    )

    /**
     * Runs in viewModelScope, not in the collector. The return value is unused, since outcomes
     * reach state through getVersion.flow, and any throwable is logged and not rethrown.
     */
    private fun checkVersion() {
        viewModelScope.launch {
            try {
                getVersion()
            } catch (e: Throwable) {
                e.log(this@UpdateAppViewModel)
            }
        }
    }

    private companion object {
        const val DIALOG_TAG = "update_required"
    }
}
