/*
 * View model of the store list. The private _state holds the user's query and sorting order, while
 * stores and loading come from GetStoresUseCase.flow, and state combines all three through update.
 * Each distinct pair of query and order launches a load whose request carries that state's
 * listModifier. Row indexes are looked up in the last list received; choosing a store saves the
 * subscription and closes the screen on success.
 */
package de.tortanix.store.feature.list

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.getData
import de.tortanix.data.isIllegalState
import de.tortanix.data.withFilter
import de.tortanix.log.log
import de.tortanix.merchant.domain.model.Store
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.UpdateSubscription
import de.tortanix.merchant.domain.usecase.GetStoresUseCase
import de.tortanix.merchant.domain.usecase.UpdateStoreSubscriptionUseCase
import de.tortanix.mvi.MviViewModel
import de.tortanix.store.feature.StoreEventLogger
import de.tortanix.store.feature.list.StoreListContract.Action
import de.tortanix.store.feature.list.StoreListContract.Effect
import de.tortanix.store.feature.list.StoreListContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * The stores with their distance from the current location (where it is known), searchable and
 * sorted; a store can be opened or chosen as the favourite store.
 */
@HiltViewModel
class StoreListViewModel @Inject constructor(
    private val updateStoreSubscriptionUseCase: UpdateStoreSubscriptionUseCase,
    private val getStoresUseCase: GetStoresUseCase,
    private val eventLogger: StoreEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /** A failure keeps the last list shown. */
    private val storesState: StateFlow<List<Store>> = getStoresUseCase.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.getData() }
        .stateInWhileSubscribed(emptyList())

    /**
     * Reads the same use case flow as storesState, so loading can change even for outcomes that
     * carry no data.
     */
    val loadingState: StateFlow<Boolean> = getStoresUseCase.flow
        .map { it.isLoading }
        .stateInWhileSubscribed(true)

    /**
     * Only query and order here matter; update replaces items, empty view and loading before the
     * view sees them.
     */
    private val _state = mutableStateFlow()

    override fun initialState() = State(isLoading = true)

    /**
     * Any change to query, order, stores or loading recomputes the rows. After typing a letter,
     * the rows still show the previous load's stores until the new load's outcome arrives.
     */
    override val state: StateFlow<State> =
        combine(_state, storesState, loadingState) { state, stores, isLoading -> state.update(stores, isLoading) }
            .stateInWhileSubscribed(_state)

    /** The first value and each distinct change of query or order start a load. */
    private val filterState = _state
        .map { it.searchQuery to it.sortingOrder }
        .distinctUntilChanged()
        .onEach { getData(Request.load()) }
        .shareInEagerly()

    /**
     * updateAndGet applies the change atomically and reruns the function if another update races
     * it.
     */
    private fun updateState(function: (State) -> State): State = _state.updateAndGet(function)

    override fun onEvent(action: Action) {
        when (action) {
            Action.Refresh -> {
                eventLogger.onRefresh()
                // Sync goes through getData, so the current query and order go with it too.
                getData(Request.sync())
            }
            is Action.ClickItem -> withStore(action.index) {
                eventLogger.onClickStore(it)
                emit(Effect.NavigateToStore(it))
            }
            is Action.SelectItem -> withStore(action.index) {
                eventLogger.onSubscribeStore(it)
                subscribe(it)
            }
            Action.ClickChangeSortingOrder -> emit(Effect.NavigateToSortingOrder(Sorting.options))
            is Action.SelectSortingOrder -> {
                eventLogger.onChangeSortingOrder(action.sortingOrder)
                updateState { it.copy(sortingOrder = action.sortingOrder) }
            }
            // Dropping the query changes the filter pair, so filterState starts a new load without
            // the search filter.
            Action.SearchClosed -> updateState { it.copy(searchQuery = null) }
            is Action.SearchSubmit -> {
                // Only a submit is logged; SearchTextChanged sets the query the same way, and each
                // distinct value starts a load.
                eventLogger.onSearch(action.query)
                updateState { it.copy(searchQuery = action.query) }
            }
            is Action.SearchTextChanged -> updateState { it.copy(searchQuery = action.query) }
        }
    }

    /** The index is of the list on show; one outside it is an illegal state. */
    private fun withStore(index: Int, block: (Store) -> Unit) {
        // With three stores shown, index 5 gives null, so IllegalState goes to emitError; the
        // store found is passed to block.
        storesState.value.getOrNull(index)?.let(block) ?: emitError(Error.IllegalState())
    }

    /** The chosen store becomes the only favourite store; the screen closes once it is saved. */
    private fun subscribe(store: Store) {
        viewModelScope.launch {
            try {
                updateStoreSubscriptionUseCase(UpdateSubscription.Request(listOf(store.id)))
                    .onEach {
                        // Progress is ignored and Finish is emitted only on success; collect keeps
                        // the coroutine running until the flow ends.
                        when (it) {
                            is Outcome.Failure -> emitError(it.error)
                            is Outcome.Success -> emit(Effect.Finish)
                            is Outcome.Progress -> Unit
                        }
                    }
                    .collect()
            } catch (t: Throwable) {
                // Exceptions are only logged, so the screen stays open and shows no message.
                t.log(this@StoreListViewModel)
            }
        }
    }

    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                // The modifier is read from _state at launch, so each load uses the query and
                // order current when it starts.
                getStoresUseCase(request.withFilter(_state.value.listModifier))
            } catch (t: Throwable) {
                t.log(this@StoreListViewModel)
            }
        }
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Finish follows the message only when the error is an illegal state.
        emitIf(error.isIllegalState, Effect.Finish)
    }
}
