/*
 * Drives the campaign details screen from two use case flows. The campaign loader feeds
 * campaignState, and both the loader and the participation flow feed the loading flag. The public
 * state combines these with a base state that holds the code, and starting its collection triggers
 * a first non-sync load. Participation outcomes are handled in a coroutine started in init, while
 * a second coroutine reloads with sync after each later login or logout. Actions that need the
 * code or the loaded campaign go through withCode or withCampaign, which report an illegal state
 * and close the screen when it is missing.
 */
package de.tortanix.campaign.feature.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getParcelable
import de.tortanix.app.ui.message.Dialog
import de.tortanix.app.ui.message.Toast
import de.tortanix.campaign.domain.model.contract.CampaignContracts
import de.tortanix.campaign.domain.model.contract.CampaignContracts.GetCampaignWithBalance
import de.tortanix.campaign.domain.usecase.GetCampaignByCodeUseCase
import de.tortanix.campaign.domain.usecase.ParticipateCampaignByCodeUseCase
import de.tortanix.campaign.feature.CampaignEventLogger
import de.tortanix.campaign.feature.R
import de.tortanix.campaign.feature.detail.CampaignDetailsContract.Action
import de.tortanix.campaign.feature.detail.CampaignDetailsContract.Arguments
import de.tortanix.campaign.feature.detail.CampaignDetailsContract.Effect
import de.tortanix.campaign.feature.detail.CampaignDetailsContract.State
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.isIllegalState
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * One campaign by the code of its arguments, with the customer's card of it; taking part asks for
 * the campaign's terms first, then for a login.
 */
@HiltViewModel
internal class CampaignDetailsViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    aus: AuthenticationUseCase,
    private val pcbcuc: ParticipateCampaignByCodeUseCase,
    private val gcbcuc: GetCampaignByCodeUseCase,
    private val eventLogger: CampaignEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * The last campaign loaded; a failure keeps it and shows a message.
     */
    private val campaignState: StateFlow<GetCampaignWithBalance.Success?> = gcbcuc.flow
        .transform { outcome ->
            when (outcome) {
                is Outcome.Success -> emit(outcome.data)
                is Outcome.Failure -> emitError(outcome.error)
                is Outcome.Progress -> Unit
            }
        }
        .stateInWhileSubscribed(null)

    /**
     * Starts as true. After that, the latest outcome of whichever flow emitted last decides the
     * flag. A participation request therefore shows loading even when the campaign is already
     * loaded.
     */
    private val loadingState: StateFlow<Boolean> = merge(gcbcuc.flow, pcbcuc.flow)
        .map { it.isLoading }
        .stateInWhileSubscribed(true)

    /**
     * Holds the base State that combine passes to update each time.
     */
    private val _state = mutableStateFlow()

    /**
     * Any emission of the three flows rebuilds the screen state. For example, a Progress outcome
     * only flips isLoading, because campaignState skips progress and keeps the last campaign.
     * onStart asks for a first non-sync load each time collection of this flow starts.
     */
    override val state: StateFlow<State> =
        combine(_state, campaignState, loadingState) { state, data, isLoading ->
            state.update(data?.campaign, data?.userCard, isLoading)
        }
            .onStart { getData(false) }
            .stateInWhileSubscribed(_state)

    /**
     * The code comes from the parcelable Arguments in the saved state. Without them it is null,
     * and every getData or withCode call then ends in an illegal-state error that closes the
     * screen.
     */
    override fun initialState() = State(savedState.getParcelable<Arguments>()?.code)

    init {
        viewModelScope.launch {
            try {
                // Every participation outcome is handled here, whether it was started by
                // ClickParticipate or by AcceptTerms.
                pcbcuc.flow.collect { onParticipateOutcome(it) }
            } catch (t: Throwable) {
                // A throw ends this collection for good, and it is only logged, so later outcomes
                // are no longer handled.
                log(t, this@CampaignDetailsViewModel)
            }
        }
        // A login or logout changes the card shown, so the campaign is loaded again.
        viewModelScope.launch {
            try {
                // drop(1) skips the first emission of the merged flows, so only a later change
                // triggers a reload; the initial load comes from onStart.
                merge(aus.onAuthenticated, aus.onUnauthenticated).drop(1).collect { getData(true) }
            } catch (t: Throwable) {
                log(t, this@CampaignDetailsViewModel)
            }
        }
    }

    override fun onEvent(action: Action) {
        when (action) {
            Action.Refresh -> onRefresh()
            // The first tap asks without accepted terms. If the use case answers TermsRequired,
            // the dialog's AcceptTerms action retries with true.
            Action.ClickParticipate -> participate(termsAccepted = false)
            Action.AcceptTerms -> participate(termsAccepted = true)
            Action.ClickTransactions -> onTransactionsClicked()
            Action.ClickRewards -> withCode { emit(Effect.NavigateToRewards(it)) }
            // The terms and the privacy policy open as a dialog with an OK button. A campaign
            // without them makes the tap do nothing.
            Action.ClickTerms -> withCampaign { data ->
                data.campaign.terms?.let { emitText(R.string.conditions_of_participation, it) }
            }
            Action.ClickPrivacyPolicy -> withCampaign { data ->
                data.campaign.privacyPolicy?.let { emitText(R.string.privacy_policy, it) }
            }
            Action.ClickFaq -> emit(Effect.NavigateToFaq)
        }
    }

    private fun onRefresh() {
        eventLogger.onRefresh()
        getData(true)
    }

    /**
     * A missing card counts as an illegal state, which shows a message and closes the screen. The
     * event is logged only when a card exists.
     */
    private fun onTransactionsClicked() = withCampaign { data ->
        val userCard = data.userCard ?: return@withCampaign emitError(Error.IllegalState())
        eventLogger.onClickTransactions(data.campaign)
        emit(Effect.NavigateToTransactions(userCard))
    }

    /**
     * Logs the tap, then starts the request. Its outcome arrives through pcbcuc.flow in the
     * collector started in init.
     */
    private fun participate(termsAccepted: Boolean) = withCampaign { data ->
        eventLogger.onClickParticipate(data.campaign)
        viewModelScope.launch {
            try {
                pcbcuc(CampaignContracts.Participate.Request(data.campaign.code, termsAccepted))
            } catch (t: Throwable) {
                log(t, this@CampaignDetailsViewModel)
            }
        }
    }

    /**
     * Terms still to accept are shown for acceptance, a signed-out customer is sent to the login;
     * a participation loads the campaign again with the new card.
     */
    private fun onParticipateOutcome(outcome: Outcome<CampaignContracts.Participate.Success, Error>) {
        // Progress is ignored here, because loadingState already follows it. Success reloads with
        // sync, so the new card is shown.
        when (outcome) {
            is Outcome.Success -> {
                emit(Effect.DisplayMessage(Toast(R.string.success_campaign_participation)))
                getData(true)
            }
            is Outcome.Failure -> when (val error = outcome.error) {
                is CampaignContracts.Participate.Error.TermsRequired -> emit(Effect.NavigateToTerms(error.terms))
                is Error.Unauthorized -> emit(Effect.NavigateToLogin)
                else -> emitError(error)
            }
            is Outcome.Progress -> Unit
        }
    }

    private fun withCode(block: (String) -> Unit) {
        // Reads the code from the current combined state, which keeps the code set in
        // initialState.
        when (val code = state.value.code) {
            null -> emitError(Error.IllegalState())
            else -> block(code)
        }
    }

    private fun withCampaign(block: (GetCampaignWithBalance.Success) -> Unit) {
        // Uses the last campaign loaded. Before the first success, the action ends in an illegal
        // state and the screen closes.
        when (val data = campaignState.value) {
            null -> emitError(Error.IllegalState())
            else -> block(data)
        }
    }

    /**
     * Only onStart asks for a plain load. Refresh, auth changes and a successful participation ask
     * for sync.
     */
    private fun getData(sync: Boolean) = withCode { code ->
        viewModelScope.launch {
            try {
                gcbcuc(if (sync) RequestById.sync(code) else RequestById.load(code))
            } catch (t: Throwable) {
                log(t, this@CampaignDetailsViewModel)
            }
        }
    }

    /**
     * Shows a campaign text in a dialog with the given title resource and an OK button.
     */
    private fun emitText(title: Int, text: String) {
        emit(Effect.DisplayMessage(Dialog(title.toUiText(), text.toUiText(), R.string.action_ok.toUiText())))
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Only an illegal state (no code, no campaign) closes the screen.
        emitIf(error.isIllegalState, Effect.Finish)
    }
}
