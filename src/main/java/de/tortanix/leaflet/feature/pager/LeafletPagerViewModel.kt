/*
 * Drives the pager for a single leaflet. The leaflet id comes from the saved-state arguments, the
 * store id from the first store subscription, and the leaflet is picked by id from that store's
 * last successful list. Collecting state requests subscriptions, each new store id requests its
 * leaflets, and each list resolves the leaflet again. Every error shows a message; an
 * illegal-state error, raised for missing arguments or a leaflet absent from the list, also
 * finishes the screen.
 */
package de.tortanix.leaflet.feature.pager

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.data
import de.tortanix.data.isIllegalState
import de.tortanix.leaflet.domain.model.Leaflet
import de.tortanix.leaflet.domain.usecase.GetLeafletsByStoreIdUseCase
import de.tortanix.leaflet.feature.LeafletEventLogger
import de.tortanix.leaflet.feature.pager.LeafletPagerContract.Action
import de.tortanix.leaflet.feature.pager.LeafletPagerContract.Arguments
import de.tortanix.leaflet.feature.pager.LeafletPagerContract.Effect
import de.tortanix.leaflet.feature.pager.LeafletPagerContract.State
import de.tortanix.log.log
import de.tortanix.merchant.domain.usecase.GetStoreSubscriptionIdsUseCase
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/** The pages of one leaflet ([Arguments.leafletId]) of the favourite store. */
@HiltViewModel
class LeafletPagerViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val gssiuc: GetStoreSubscriptionIdsUseCase,
    private val glbsiuc: GetLeafletsByStoreIdUseCase,
    private val logger: LeafletEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Null when the screen is opened without arguments; getSubscriptions then reports an illegal
     * state, which finishes the screen.
     */
    private val arguments: Arguments? = savedState.get(Arguments::class.java.getBundleKey())

    /**
     * An empty subscription list is dropped here, so the store id keeps its last value and no
     * leaflet request follows.
     */
    private val storeIdState: StateFlow<String?> = gssiuc
        .flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data?.firstOrNull() }
        .distinctUntilChanged()
        .onEach { getLeaflets(RequestById.load(it)) }
        .stateInWhileSubscribed(null)

    /** A leaflet the favourite store no longer has closes the screen. */
    private val leafletState: StateFlow<Leaflet?> = glbsiuc
        .flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { (it as? Outcome.Success)?.data }
        .map { leaflets ->
            leaflets.firstOrNull { it.id == arguments?.leafletId }.also { if (it == null) emitError(Error.IllegalState()) }
        }
        .stateInWhileSubscribed(null)

    /**
     * Only the leaflet load drives the progress bar; the subscription load does not.
     */
    val loadingState: StateFlow<Boolean> = glbsiuc.flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * The store id value is unused; combining it keeps storeIdState collected, and that collection
     * runs its onEach and so the leaflet request.
     */
    override val state: StateFlow<State> = combine(_state, storeIdState, leafletState, loadingState) { state, _, leaflet, isLoading ->
        state.update(leaflet, isLoading)
    }
        .onStart { getSubscriptions() }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    /**
     * Changes _state atomically and returns the result; state then recombines it with the flows.
     */
    private fun updateState(function: State.() -> State): State =
        _state.updateAndGet { it.function() }

    override fun onEvent(action: Action) {
        // A page index outside the current items is ignored; a valid one, say 2, stores index 2
        // and the third item's label as subtitle.
        when (action) {
            is Action.PageChanged -> state.value.items.getOrNull(action.index)?.let { item ->
                updateState { copy(index = action.index, subtitle = item.text) }
            }
            is Action.Refresh -> {
                logger.onRefresh()
                // Refresh syncs only the leaflets, not the subscriptions, and does nothing before
                // a store id is known.
                storeIdState.value?.let { getLeaflets(RequestById.sync(it)) }
            }
        }
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Only illegal-state errors also close the screen; other failures leave it open with the
        // message.
        emitIf(error.isIllegalState(), Effect.Finish)
    }

    private fun getSubscriptions() {
        // Without arguments no leaflet can be matched, so nothing is loaded and the screen closes
        // through the illegal-state error.
        if (arguments == null) return emitError(Error.IllegalState())
        viewModelScope.launch {
            runCatching { gssiuc(Request.load()) }.onFailure { it.log(this@LeafletPagerViewModel) }
        }
    }

    private fun getLeaflets(request: RequestById) {
        viewModelScope.launch {
            runCatching { glbsiuc(request) }.onFailure { it.log(this@LeafletPagerViewModel) }
        }
    }
}
