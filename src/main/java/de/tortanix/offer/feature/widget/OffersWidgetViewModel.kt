/*
 * Feeds the offers widget from the offers use case's flow. That flow is read twice: once for the
 * offers, with failures sent as messages, and once for the loading flag. Both are combined with
 * the private state into the public state, whose first collection triggers a load. Refresh asks
 * for a sync, an item tap is resolved against the current offers before it is logged and
 * navigates, and the leaflets tap logs and navigates. Requests run in viewModelScope, and a thrown
 * error is only logged.
 */
package de.tortanix.offer.feature.widget

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.offer.domain.model.Offer
import de.tortanix.offer.domain.usecase.GetOffersUseCase
import de.tortanix.offer.feature.OfferEventLogger
import de.tortanix.offer.feature.widget.OfferWidgetContract.Action
import de.tortanix.offer.feature.widget.OfferWidgetContract.Effect
import de.tortanix.offer.feature.widget.OfferWidgetContract.State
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
class OffersWidgetViewModel @Inject constructor(
    private val getOffers: GetOffersUseCase,
    private val eventLogger: OfferEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * A failure is reported and then dropped, so the last offers stay visible.
     */
    private val offersState: StateFlow<List<Offer>> = getOffers
        .flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(initialValue = emptyList())

    /**
     * mapLatest drops an unfinished mapping when newer offers arrive, so only the latest list
     * becomes items.
     */
    val itemsState: StateFlow<List<OfferWidgetContract.Item>> = offersState
        .mapLatest { it.toItems() }
        .stateInWhileSubscribed(initialValue = emptyList())

    /**
     * Starts as true, so the widget shows loading before the flow reports anything.
     */
    val loadingState: StateFlow<Boolean> = getOffers
        .flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(initialValue = true)

    /**
     * The base state into which combine folds the items and the loading flag.
     */
    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * Loading starts true here as well, matching loadingState's initial value.
     */
    override fun initialState() = State(isLoading = true)

    /**
     * The first collection starts the initial load.
     */
    override val state: StateFlow<State> =
        combine(_state, itemsState, loadingState) { state, items, isLoading ->
            state.update(items, isLoading)
        }
            .onStart { getData(Request.load()) }
            .stateInWhileSubscribed(initialValue = _state)

    /**
     * The when is exhaustive over the sealed Action, so a new action fails to compile until it is
     * handled.
     */
    override fun onEvent(action: Action) {
        when (action) {
            is Action.ClickItem -> onItemClicked(action.index)
            is Action.Refresh -> getData(Request.sync())
            is Action.ClickLeaflets -> onLeafletsClicked()
        }
    }

    private fun onItemClicked(index: Int) {
        // The index is looked up in the same offers list the items were built from, so position 3
        // maps to the fourth offer. An index out of range, such as -1 from a row being removed,
        // emits an IllegalState error instead of navigating.
        offersState.value.getOrNull(index)
            ?.let { offer ->
                eventLogger.onClickOffer(offer)
                emit(Effect.NavigateToOffer(index))
            }
            ?: emitError(Error.IllegalState())
    }

    private fun onLeafletsClicked() {
        eventLogger.onClickViewLeaflets()
        emit(Effect.NavigateToLeaflets)
    }

    /**
     * Errors from the flow and from bad taps share this path and are shown as one-off message
     * effects.
     */
    private fun emitError(error: Error) = emit(Effect.DisplayMessage(error.getMessage()))

    /**
     * Launches the request and returns at once. Results arrive through getOffers.flow, not from
     * this call, and a thrown exception is only logged.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                getOffers(request)
            } catch (fail: Throwable) {
                fail.log(this@OffersWidgetViewModel)
            }
        }
    }
}
