/*
 * Presents a swipeable list of offers and lets the user add the shown offer to a shopping list.
 * Offers and the loading flag both come from the GetOffersUseCase flow, and the exposed state
 * combines them with the locally stored state (current page index). Collecting the state starts an
 * initial load. Actions log an analytics event and then change the page, refresh, or add an item.
 * Failures surface as message effects, and illegal-state errors also close the screen.
 */
package de.tortanix.offer.feature.pager

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.app.ui.message.Message
import de.tortanix.app.ui.message.Toast
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isIllegalState
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.offer.domain.model.Offer
import de.tortanix.offer.domain.usecase.GetOffersUseCase
import de.tortanix.offer.feature.OfferEventLogger
import de.tortanix.offer.feature.pager.OfferPagerContract.Action
import de.tortanix.offer.feature.pager.OfferPagerContract.Arguments
import de.tortanix.offer.feature.pager.OfferPagerContract.Effect
import de.tortanix.offer.feature.pager.OfferPagerContract.State
import de.tortanix.shoppinglist.domain.model.Item as ShoppingListItem
import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase
import de.tortanix.shoppinglist.feature.OfferMapper
import de.tortanix.shoppinglist.feature.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class OfferPagerViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val getOffers: GetOffersUseCase,
    private val addItemToShoppingList: AddItemUseCase,
    private val eventLogger: OfferEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Failures are only reported as effects here; outcomes without data are dropped, so the list
     * keeps its last loaded value instead of going empty.
     */
    private val offersState: StateFlow<List<Offer>> = getOffers
        .flow
        .onEach {
            when (it) {
                is Outcome.Failure -> emitError(it.error)
                else -> {}
            }
        }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(emptyList())

    /**
     * mapLatest cancels an unfinished conversion when a newer offer list arrives.
     */
    val itemsState: StateFlow<List<OfferPagerContract.Item>> = offersState
        .mapLatest { offers ->
            offers.toItems()
        }
        .stateInWhileSubscribed(emptyList())

    /**
     * Reads the same use-case flow separately, so loading is reported even for outcomes that
     * offersState drops.
     */
    val loadingState: StateFlow<Boolean> = getOffers
        .flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * Stored state, items and loading flag are merged on every change of any of them; all three
     * start with a value, so the first state is produced without waiting for data.
     */
    override val state: StateFlow<State> = combine(
        flow = _state,
        flow2 = itemsState,
        flow3 = loadingState,
        transform = { state, items, isLoading ->
            state.update(items, isLoading)
        }
    )
        .onStart {
            // Requests a normal load each time collection of this flow starts; only an explicit
            // refresh asks for a sync.
            getData(Request.load())
        }
        .stateInWhileSubscribed(_state)

    override fun initialState(): State {
        // Without saved arguments the index stays null.
        val arguments: Arguments? = savedState.get(Arguments::class.java.getBundleKey())
        return State(
            index = arguments?.index
        )
    }

    // Applies the function to the current stored state and stores the result.
    protected fun updateState(function: State.() -> State): State =
        _state.updateAndGet { it.function() }

    /**
     * Looks the index up in the currently loaded list: with three offers, index 3 (or any index
     * while the list is empty) gives null, which emits an illegal-state error and therefore also
     * Finish.
     */
    private fun withOffer(index: Int, block: (Offer) -> Unit) {
        val offer = offersState.value.getOrNull(index)
        if (offer == null) {
            emitError(Error.IllegalState())
        } else {
            block.invoke(offer)
        }
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Finish is emitted only for illegal-state errors; other errors just show their message.
        emitIf(error.isIllegalState(), Effect.Finish)
    }

    private fun emitItemAdded(item: ShoppingListItem) {
        val text: UiText = R.string.msg_added_x_to_shopping_list.toUiText(item.name)
        val message: Message = Toast(text)
        emit(Effect.DisplayMessage(message))
    }

    override fun onEvent(action: Action) {
        when (action) {
            is Action.PageChanged -> onPageChanged(action)
            is Action.Refresh -> onRefresh()
            is Action.ClickAction -> onActionClicked(action)
        }
    }

    /**
     * The index is stored only if it points to a loaded offer; otherwise the previous index is
     * kept.
     */
    private fun onPageChanged(event: Action.PageChanged) {
        withOffer(event.index) { offer ->
            eventLogger.onClickOffer(offer)
            updateState { copy(index = event.index) }
        }
    }

    private fun onActionClicked(event: Action.ClickAction) {
        withOffer(event.index) { offer ->
            eventLogger.onClickAddOfferToShoppingList(offer)
            addOfferToShoppingList(offer)
        }
    }

    private fun onRefresh() {
        eventLogger.onRefresh()
        getData(Request.sync())
    }

    private fun getData(request: Request) {
        // The result is not used here; the screen sees offers only through getOffers.flow. Thrown
        // exceptions are logged and not rethrown.
        viewModelScope.launch {
            runCatching {
                getOffers(request)
            }.onFailure {
                it.log(this@OfferPagerViewModel)
            }
        }
    }

    private fun addOfferToShoppingList(offer: Offer) {
        viewModelScope.launch {
            runCatching {
                // Failure outcomes emit an error, success outcomes a toast naming the mapped item;
                // collect() drives the flow until it completes. Exceptions from mapping or adding
                // are logged only.
                val item = OfferMapper.mapToShoppingListItem(offer)
                addItemToShoppingList(item)
                    .onEach {
                        when (it) {
                            is Outcome.Failure -> emitError(it.error)
                            else -> {}
                        }
                    }
                    .onEach {
                        when (it) {
                            is Outcome.Success -> emitItemAdded(item)
                            else -> {}
                        }
                    }
                    .collect()
            }.onFailure {
                it.log(this@OfferPagerViewModel)
            }
        }
    }
}
