/*
 * Drives the leaflet list by combining four flows: local screen state, the first id of the
 * customer's store subscriptions, the last leaflet list loaded, and a loading flag from both use
 * cases. Collecting state logs the view and requests subscriptions; each distinct store id then
 * requests that store's leaflets, so the two loads run in that order. Refresh sends sync requests
 * for both. Failures from either use case become DisplayMessage effects, and a tap is resolved by
 * index in the same store-filtered list the screen shows.
 */
package de.tortanix.leaflet.feature.list

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.data
import de.tortanix.leaflet.domain.model.Leaflet
import de.tortanix.leaflet.domain.usecase.GetLeafletsByStoreIdUseCase
import de.tortanix.leaflet.feature.LeafletEventLogger
import de.tortanix.leaflet.feature.list.LeafletListContract.Action
import de.tortanix.leaflet.feature.list.LeafletListContract.Effect
import de.tortanix.leaflet.feature.list.LeafletListContract.State
import de.tortanix.log.log
import de.tortanix.merchant.domain.usecase.GetStoreSubscriptionIdsUseCase
import de.tortanix.mvi.MviViewModel
import de.tortanix.store.feature.StoreEventLogger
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
import kotlinx.coroutines.launch

/** The leaflets of the favourite store (the first of the customer's store subscriptions). */
@HiltViewModel
class LeafletListViewModel @Inject constructor(
    private val gssiuc: GetStoreSubscriptionIdsUseCase,
    private val glbsiuc: GetLeafletsByStoreIdUseCase,
    private val logger: LeafletEventLogger,
    private val storeLogger: StoreEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /** Each new favourite store loads its leaflets. */
    private val storeIdState: StateFlow<String?> = gssiuc
        .flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .map { it.firstOrNull() }
        .distinctUntilChanged()
        .onEach { id -> id?.let { getLeaflets(RequestById.load(it)) } }
        .stateInWhileSubscribed(null)

    /**
     * Holds the last list with data; outcomes whose data is null leave it unchanged instead of
     * emptying the screen.
     */
    private val leafletsState: StateFlow<List<Leaflet>> = glbsiuc
        .flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(emptyList())

    /**
     * Either load counts: subscriptions finished but leaflets still loading gives true.
     */
    val loadingState: StateFlow<Boolean> = combine(
        gssiuc.flow.mapLatest { it.isLoading },
        glbsiuc.flow.mapLatest { it.isLoading },
    ) { subscriptions, leaflets -> subscriptions || leaflets }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * Leaflets are filtered to the current store, so a list still held for the previous store
     * shows no rows once the id changes, until the new store's list arrives.
     */
    override val state: StateFlow<State> = combine(_state, storeIdState, leafletsState, loadingState) { state, storeId, leaflets, isLoading ->
        state.update(storeId, leaflets.filter { storeId in it.storeIds }, isLoading)
    }
        .onStart {
            // Runs when collection starts, so the view event and the subscription load happen only
            // once the screen observes state.
            logger.onViewLeaflets()
            getSubscriptions(Request.load())
        }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) {
        when (action) {
            is Action.Refresh -> onRefresh()
            is Action.ClickItem -> onItemClicked(action.index)
            is Action.ClickChangeSubscription -> {
                storeLogger.onClickStoreList()
                emit(Effect.NavigateToSubscription)
            }
        }
    }

    private fun onRefresh() {
        logger.onRefresh()
        getSubscriptions(Request.sync())
        // With no store id yet, only subscriptions sync; if that sync yields a new id,
        // storeIdState loads its leaflets by itself.
        storeIdState.value?.let { getLeaflets(RequestById.sync(it)) }
    }

    private fun onItemClicked(index: Int) {
        val storeId = storeIdState.value
        // Filters exactly as state does, so the index matches the tapped row; an index outside it,
        // such as -1, shows an illegal-state error instead.
        leafletsState.value.filter { storeId in it.storeIds }.getOrNull(index)
            ?.let {
                logger.onClickLeaflet(it)
                emit(Effect.NavigateToLeaflet(it))
            }
            ?: emitError(Error.IllegalState())
    }

    private fun emitError(error: Error) = emit(Effect.DisplayMessage(error.getMessage()))

    /**
     * The call's return value is dropped; results reach the screen through the use case's flow,
     * and runCatching only logs what the call itself throws.
     */
    private fun getSubscriptions(request: Request) {
        viewModelScope.launch {
            runCatching { gssiuc(request) }.onFailure { it.log(this@LeafletListViewModel) }
        }
    }

    private fun getLeaflets(request: RequestById) {
        viewModelScope.launch {
            runCatching { glbsiuc(request) }.onFailure { it.log(this@LeafletListViewModel) }
        }
    }
}
