/*
 * Backs the campaign widget. The latest-campaign use case's flow feeds two state flows, the
 * campaign with the card and a loading flag. These combine with the local state through update
 * into the state the view draws, and subscribing to it starts a load. A collector started at
 * construction handles each participation outcome: success reloads, required terms or a missing
 * sign-in navigate, and other errors show a message. Click handlers go through withCampaign and so
 * need a loaded campaign.
 */
package de.tortanix.campaign.feature.widget

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.campaign.domain.model.contract.CampaignContracts
import de.tortanix.campaign.domain.model.contract.CampaignContracts.GetCampaignWithBalance
import de.tortanix.campaign.domain.usecase.GetLatestCampaignUseCase
import de.tortanix.campaign.domain.usecase.ParticipateCampaignByCodeUseCase
import de.tortanix.campaign.feature.CampaignEventLogger
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

@HiltViewModel
class CampaignWidgetViewModel @Inject internal constructor(
    authenticationUseCase: AuthenticationUseCase,
    private val participateCampaignByCodeUseCase: ParticipateCampaignByCodeUseCase,
    private val getCampaignUseCase: GetLatestCampaignUseCase,
    private val eventLogger: CampaignEventLogger,
) : MviViewModel<CampaignWidgetContract.State, CampaignWidgetContract.Action, CampaignWidgetContract.Effect>() {

    /**
     * The latest campaign with the customer's card; a failure (no campaign) hides the widget.
     */
    private val campaignState: StateFlow<GetCampaignWithBalance.Success?> = getCampaignUseCase.flow
        .transform { outcome ->
            when (outcome) {
                is Outcome.Success -> emit(outcome.data)
                is Outcome.Failure -> emit(null)
                is Outcome.Progress -> Unit
            }
        }
        .stateInWhileSubscribed(null)

    /**
     * Starts as true until the use case's flow gives its first outcome; mapLatest keeps only each
     * outcome's loading flag.
     */
    val loadingState: StateFlow<Boolean> = getCampaignUseCase.flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(true)

    /**
     * Starts from initialState; update copies it with the loaded data on each change.
     */
    private val _state: MutableStateFlow<CampaignWidgetContract.State> = mutableStateFlow()

    /**
     * combine emits whenever any of the three flows changes, and both data flows have starting
     * values, so a first state comes at once. onStart fires a load each time collection starts.
     */
    override val state: StateFlow<CampaignWidgetContract.State> =
        combine(_state, campaignState, loadingState) { state, data, isLoading ->
            state.update(data?.campaign, data?.userCard, isLoading)
        }
            .onStart { getData(Request.load()) }
            .stateInWhileSubscribed(_state)

    /**
     * Marked loading until combine replaces the flag with the one from loadingState.
     */
    override fun initialState() = CampaignWidgetContract.State(isLoading = true)

    /**
     * Whether a customer is signed in; participating needs one.
     */
    private val isAuthenticated: StateFlow<Boolean> =
        merge(
            authenticationUseCase.onAuthenticated.map { true },
            authenticationUseCase.onUnauthenticated.map { false },
        ).stateIn(SharingStarted.Eagerly, false)

    /**
     * Collecting from construction lets participation outcomes arrive while the view isn't
     * subscribed. An exception from the flow is logged and ends this collection for the view
     * model's life.
     */
    init {
        viewModelScope.launch {
            try {
                participateCampaignByCodeUseCase.flow.collect { outcome -> onParticipateOutcome(outcome) }
            } catch (t: Throwable) {
                log(t, this@CampaignWidgetViewModel)
            }
        }
    }

    override fun onEvent(action: CampaignWidgetContract.Action) {
        when (action) {
            is CampaignWidgetContract.Action.Refresh -> onRefresh()
            is CampaignWidgetContract.Action.Click -> onClicked()
            is CampaignWidgetContract.Action.ClickParticipate -> onParticipateClicked()
            is CampaignWidgetContract.Action.ClickTransactions -> onTransactionsClicked()
        }
    }

    /**
     * A refresh requests a sync rather than the plain load used on start and after participating;
     * the outcome arrives through campaignState.
     */
    private fun onRefresh() {
        eventLogger.onRefresh()
        getData(Request.sync())
    }

    /**
     * The value is null before the first success or after a failure, and then the click only shows
     * an illegal-state message.
     */
    private fun withCampaign(block: (GetCampaignWithBalance.Success) -> Unit) {
        when (val data = campaignState.value) {
            null -> emitError(Error.IllegalState())
            else -> block(data)
        }
    }

    private fun onClicked() = withCampaign { data ->
        eventLogger.onClickCampaign(data.campaign)
        emit(CampaignWidgetContract.Effect.NavigateToCampaign(data.campaign))
    }

    /**
     * A campaign without a card has no transactions to open, so the click shows an illegal-state
     * message instead.
     */
    private fun onTransactionsClicked() = withCampaign { data ->
        val userCard = data.userCard ?: return@withCampaign emitError(Error.IllegalState())
        eventLogger.onClickTransactions(data.campaign)
        emit(CampaignWidgetContract.Effect.NavigateToTransactions(userCard))
    }

    /**
     * A signed-out customer is sent to the login first.
     */
    private fun onParticipateClicked() = withCampaign { data ->
        eventLogger.onClickParticipate(data.campaign)
        // The click is logged before the sign-in check, so signed-out taps count too.
        if (!isAuthenticated.value) {
            emit(CampaignWidgetContract.Effect.NavigateToLogin)
            return@withCampaign
        }
        // Participates without accepted terms. The outcome is not returned here but reaches
        // onParticipateOutcome through the flow collected in init.
        viewModelScope.launch {
            try {
                participateCampaignByCodeUseCase(
                    CampaignContracts.Participate.Request(code = data.campaign.code, termsAccepted = false)
                )
            } catch (t: Throwable) {
                log(t, this@CampaignWidgetViewModel)
            }
        }
    }

    /**
     * Terms the customer still has to accept are shown on the campaign's page; a participation
     * reloads the campaign with the new card.
     */
    private fun onParticipateOutcome(outcome: Outcome<CampaignContracts.Participate.Success, Error>) {
        // Progress outcomes change nothing. A required-terms failure still needs the loaded
        // campaign, and without one it shows an illegal-state message.
        when (outcome) {
            is Outcome.Success -> getData(Request.load())
            is Outcome.Failure -> when (val error = outcome.error) {
                is CampaignContracts.Participate.Error.TermsRequired ->
                    withCampaign { emit(CampaignWidgetContract.Effect.NavigateToCampaign(it.campaign)) }
                is Error.Unauthorized -> emit(CampaignWidgetContract.Effect.NavigateToLogin)
                else -> emitError(error)
            }
            is Outcome.Progress -> Unit
        }
    }

    /**
     * Each call launches its own coroutine. The data comes back through the use case's flow, and a
     * thrown error is only logged.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                getCampaignUseCase(request)
            } catch (t: Throwable) {
                log(t, this@CampaignWidgetViewModel)
            }
        }
    }

    /**
     * Every DisplayMessage effect comes from here, with the error turned into a message by
     * getMessage.
     */
    private fun emitError(error: Error) {
        emit(CampaignWidgetContract.Effect.DisplayMessage(error.getMessage()))
    }
}
