/*
 * Presents a list of offers and turns user actions into effects. Outcomes from the offers use case
 * flow feed two branches: failures become message effects, and the data becomes list items and a
 * loading flag. The combined state merges the stored state with those items and that flag, and
 * starting it triggers the first load. Clicks look up the offer by index in the latest list, and
 * refreshes request a sync.
 */
package de.tortanix.offer.feature.list

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.getData
import de.tortanix.data.isIllegalState
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.offer.domain.model.Offer
import de.tortanix.offer.domain.usecase.GetOffersUseCase
import de.tortanix.offer.feature.OfferEventLogger
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class OfferListViewModel @Inject constructor(
    private val getOffers: GetOffersUseCase,
    private val eventLogger: OfferEventLogger,
) : MviViewModel<OfferListContract.State, OfferListContract.Action, OfferListContract.Effect>() {

    override fun initialState() = OfferListContract.State()
    override fun onEvent(action: OfferListContract.Action) {
        when (action) {
            is OfferListContract.Action.ClickItem -> onItemClicked(action.index)
            is OfferListContract.Action.Refresh -> onRefresh()
        }
    }

    /**
     * Failures raise a message before filtering, and outcomes with no data are dropped, so the
     * last list stays in place during loading or errors.
     */
    private val offersState = getOffers.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.getData() }
        .stateInWhileSubscribed(emptyList())

    val itemsState: StateFlow<List<OfferListContract.Item>> = offersState
        .mapLatest(List<Offer>::toItems)
        .stateInWhileSubscribed(emptyList())

    val loadingState: StateFlow<Boolean> = getOffers.flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state = mutableStateFlow()

    /**
     * Collecting this flow starts it, and that start sends a load request, so the list fills
     * without any explicit action.
     */
    override val state = combine(
        _state,
        itemsState,
        loadingState,
        OfferListContract.State::update
    ).onStart { getData(Request.load()) }.stateInWhileSubscribed(_state)

    // The update is computed from the combined state rather than the raw stored value.
    protected fun updateState(
        function: (OfferListContract.State) -> OfferListContract.State
    ): OfferListContract.State = _state.updateAndGet { function(state.value) }

    /**
     * An index outside the current list, such as 3 on a two-item list, gives null and is reported
     * as IllegalState, so emitError also emits Finish.
     */
    private fun withOffer(index: Int, block: (Offer) -> Unit) {
        offersState.value.getOrNull(index)
            ?.let(block)
            ?: emitError(Error.IllegalState())
    }

    /**
     * A message is emitted for every error, and Finish is added only for illegal-state errors.
     */
    private fun emitError(error: Error) {
        emit(OfferListContract.Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState(), OfferListContract.Effect.Finish)
    }

    private fun onItemClicked(index: Int) = withOffer(index) { offer ->
        eventLogger.onClickOffer(offer)
        emit(OfferListContract.Effect.NavigateToOffer(offer))
    }

    private fun onRefresh() {
        eventLogger.onRefresh()
        getData(Request.sync())
    }

    /**
     * The returned value is ignored, so results arrive only through getOffers.flow, and any thrown
     * error is logged rather than rethrown.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                getOffers(request)
            } catch (e: Throwable) {
                e.log(this@OfferListViewModel)
            }
        }
    }
}
