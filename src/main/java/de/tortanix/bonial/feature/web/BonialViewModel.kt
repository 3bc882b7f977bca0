/*
 * Drives a web screen that shows a subscription URL and lets the user add offers to the shopping
 * list. A single outcome flow from the URL use case feeds both urlState and loadingState, and
 * these are combined with the locally held _state into the exposed state. The first load is
 * requested when collection of that combined state starts. User actions arrive through onEvent,
 * and results reach the UI as one-off effects: messages, navigation to the subscription screen, or
 * finishing the screen.
 */
package de.tortanix.bonial.feature.web

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import de.tortanix.analytics.EventParams
import de.tortanix.analytics.EventType
import de.tortanix.analytics.asEvent
import de.tortanix.app.ui.message.Message
import de.tortanix.app.ui.message.Toast
import de.tortanix.bonial.data.api.dto.OfferDto
import de.tortanix.bonial.domain.model.contract.SubscriptionsContract
import de.tortanix.bonial.feature.usecase.GetBonialUrlUseCase
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isIllegalState
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase
import de.tortanix.shoppinglist.feature.OfferDtoMapper
import de.tortanix.shoppinglist.feature.R
import de.tortanix.store.feature.StoreEventLogger
import de.tortanix.ui.text.toUiText
import de.tortanix.whitelabel.feature.message.getMessage

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class BonialViewModel @Inject constructor(
    internal val getSubscriptionUrl: GetBonialUrlUseCase,
    internal val addToShoppingList: AddItemUseCase,
    private val eventLogger: StoreEventLogger,
) : MviViewModel<BonialContract.State, BonialContract.Action, BonialContract.Effect>() {

    /**
     * Failures emit an error effect but still flow on; outcomes without data are dropped. A
     * NoSubscription result triggers navigation through onResult. Only Subscription results
     * produce a URL, so the value stays null until the first one arrives.
     */
    val urlState: StateFlow<String?> = getSubscriptionUrl.flow
        .onEach { outcome ->
            if (outcome is Outcome.Failure) {
                emitError(outcome.error)
            }
        }
        .transform { outcome -> outcome.data?.let { emit(it) } }
        .onEach { result -> onResult(result) }
        .filterIsInstance<SubscriptionsContract.Result.Subscription>()
        .mapLatest { subscriptionResult -> subscriptionResult.url }
        .stateInWhileSubscribed(null)

    /**
     * Reads the same upstream flow as urlState and reports false until the first outcome arrives.
     */
    val loadingState: StateFlow<Boolean> =
        getSubscriptionUrl.flow
            .mapLatest { outcome -> outcome.isLoading }
            .stateInWhileSubscribed(initialValue = false)

    private val _state: MutableStateFlow<BonialContract.State> = mutableStateFlow()
    /**
     * Any change to _state, the URL or the loading flag rebuilds the exposed State through
     * State::update. onStart requests the initial load when collection begins.
     */
    override val state = combine(_state, urlState, loadingState, BonialContract.State::update)
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    override fun initialState() = BonialContract.State()

    // The new value is derived from the raw _state value, not from the combined state.
    fun updateState(function: BonialContract.State.() -> BonialContract.State): BonialContract.State =
        _state.updateAndGet { it.function() }

    /**
     * Every error shows a message; illegal-state errors also close the screen.
     */
    internal fun emitError(error: Error) {
        emit(BonialContract.Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState(), BonialContract.Effect.Finish)
    }

    private fun emitNoSubscription() {
        emit(BonialContract.Effect.NavigateToSubscription)
    }

    internal fun emitItemAdded(item: Item) {
        // The item's name is inserted into the string resource, so the toast names what was added.
        val message: Message = Toast(toUiText(R.string.msg_added_x_to_shopping_list, item.name))
        emit(BonialContract.Effect.DisplayMessage(message))
    }

    /**
     * Each action maps to exactly one handler.
     */
    override fun onEvent(action: BonialContract.Action) {
        when (action) {
            is BonialContract.Action.Refresh -> onRefresh()
            is BonialContract.Action.ClickChangeSubscription -> onChangeSubscriptionClicked()
            is BonialContract.Action.ClickOfferAction -> onOfferActionClicked(action.offer)
            is BonialContract.Action.ProgressChanged -> onProgressChanged(action.progress)
        }
    }

    private fun onOfferActionClicked(offer: OfferDto) {
        // The analytics event is dispatched before the add starts, so it is logged even if the add
        // later fails.
        eventLogger.dispatch(asEvent(EventType.OFFER_ADD_SHOPPING_LIST, EventParams(id = offer.id, name = offer.name)))
        performAddToShoppingList(offer)
    }

    private fun onProgressChanged(progress: Int) {
        // Progress lives only in _state; the combine in state picks it up together with the URL
        // and loading values.
        updateState { copy(progress = progress) }
    }

    private fun onRefresh() {
        eventLogger.onRefresh()
        // Refresh issues a sync request, whereas the first load uses Request.load().
        getData(Request.sync())
    }

    private fun onChangeSubscriptionClicked() {
        eventLogger.onChangeSubscription()
        emit(BonialContract.Effect.NavigateToSubscription)
    }

    /**
     * The call's results come back through getSubscriptionUrl.flow rather than a return value.
     * Exceptions are logged and swallowed so they do not reach the view model scope.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                getSubscriptionUrl(request)
            } catch (e: Throwable) {
                e.log(this@BonialViewModel)
            }
        }
    }

    /**
     * Subscription results need no handling here because urlState's chain extracts their URL.
     */
    private fun onResult(result: SubscriptionsContract.Result) {
        when (result) {
            is SubscriptionsContract.Result.NoSubscription -> emitNoSubscription()
            else -> Unit
        }
    }

    /**
     * The mapped item is used both for the add and for the success toast. Every Failure outcome
     * emits an error and every Success outcome shows a toast, so several successes would show
     * several toasts.
     */
    private fun performAddToShoppingList(offer: OfferDto) {
        viewModelScope.launch {
            try {
                val itemArgs = OfferDtoMapper.mapToShoppingListItem(offer)
                addToShoppingList(itemArgs)
                    .onEach { outcome ->
                        if (outcome is Outcome.Failure) {
                            emitError(outcome.error)
                        }
                    }
                    .onEach { outcome ->
                        if (outcome is Outcome.Success) {
                            emitItemAdded(itemArgs)
                        }
                    }
                    .collect()
            } catch (e: Throwable) {
                e.log(this@BonialViewModel)
            }
        }
    }
}
