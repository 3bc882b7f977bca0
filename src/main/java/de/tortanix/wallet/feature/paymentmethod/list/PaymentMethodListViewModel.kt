/*
 * Drives a payment method list screen by turning the payment method and settings use case flows
 * into held state and merging them with locally kept UI state, such as the search query and
 * sorting order, into one screen state. User actions arrive through onEvent, which logs an
 * analytics event and then either emits a one-shot effect or updates the local state. A change of
 * query or sorting order passes through state into filterState, which starts a new load using the
 * current list modifier. Failures from either use case become a message effect, plus a finish
 * effect for illegal-state or unauthorized errors.
 */
package de.tortanix.wallet.feature.paymentmethod.list

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.data.withFilter
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.user.domain.usecase.GetUserUseCase
import de.tortanix.wallet.domain.model.Settings
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.usecase.GetPaymentMethodsUseCase
import de.tortanix.wallet.domain.usecase.GetPaymentSettingsUseCase
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger
import de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodListContract.Effect
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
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

@HiltViewModel
class PaymentMethodListViewModel @Inject constructor(
    private val getPaymentMethods: GetPaymentMethodsUseCase,
    private val getSettings: GetPaymentSettingsUseCase,
    private val getUser: GetUserUseCase,
    private val eventLogger: PaymentMethodEventLogger,
) : MviViewModel<PaymentMethodListContract.State, PaymentMethodListContract.Action, PaymentMethodListContract.Effect>() {

    /**
     * Each failure is turned into effects as it passes, and outcomes whose data is null are
     * dropped, so the held list keeps its last value instead of being cleared.
     */
    private val paymentMethodsState: StateFlow<List<UserPaymentMethod>> = getPaymentMethods.flow
        .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
        .mapNotNull { outcome -> outcome.data }
        .stateInWhileSubscribed(emptyList())

    /**
     * mapLatest cancels a conversion still running when a newer list arrives, so only the newest
     * list becomes items.
     */
    val itemsState = paymentMethodsState
        .mapLatest(List<UserPaymentMethod>::toItems)
        .stateInWhileSubscribed(emptyList())

    /**
     * Works like the payment method list; null means no settings have been received yet.
     */
    private val settingsState: StateFlow<Settings?> = getSettings.flow
        .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
        .mapNotNull { outcome -> outcome.data }
        .stateInWhileSubscribed(null)

    /**
     * Combines the raw use case flows rather than the filtered states, so loading outcomes without
     * data still count; true while either source reports loading.
     */
    val loadingState =
        combine(
            getSettings.flow,
            getPaymentMethods.flow,
        ) { a, b -> a.isLoading || b.isLoading }
            .stateInWhileSubscribed(false)

    /**
     * Holds only what user actions set; items, settings and loading are merged on top of it in
     * state.
     */
    private val _state: MutableStateFlow<PaymentMethodListContract.State> = mutableStateFlow()

    /**
     * Any emission from one of the four sources recomputes the screen state from the latest value
     * of each, through State.update.
     */
    override val state: StateFlow<PaymentMethodListContract.State> = combine(
        _state,
        itemsState,
        settingsState,
        loadingState,
        PaymentMethodListContract.State::update
    ).onStart {
    }.stateInWhileSubscribed(_state)

    // Reloads the data whenever the search query or the sorting order changes.
    private val filterState: SharedFlow<String> = state
        .map { state -> state.searchQuery + state.sortingOrder }
        .distinctUntilChanged()
        .onEach { loadData() }
        .shareInEagerly()

    override fun initialState() = PaymentMethodListContract.State()

    // The function is applied to the raw value of _state, so consecutive updates build on each other.
    protected fun updateState(function: PaymentMethodListContract.State.() -> PaymentMethodListContract.State): PaymentMethodListContract.State =
        _state.updateAndGet { current -> current.function() }

    override fun onEvent(action: PaymentMethodListContract.Action) {
        when (action) {
            is PaymentMethodListContract.Action.ClickItem -> onItemClicked(action)
            is PaymentMethodListContract.Action.Refresh -> onRefresh()
            is PaymentMethodListContract.Action.SearchClosed -> onSearchClosed()
            is PaymentMethodListContract.Action.SearchSubmit -> onSearchSubmit(action)
            is PaymentMethodListContract.Action.SearchTextChanged -> onSearchTextChanged(action)
            is PaymentMethodListContract.Action.ClickChangeSortingOrder -> onChangeSortingOrderClicked()
            is PaymentMethodListContract.Action.UpdateSortingOrder -> onSortingOrderChanged(action)
            is PaymentMethodListContract.Action.ClickAddPaymentMethod -> onAddPaymentMethodClicked()
        }
    }

    /**
     * The index is looked up in the list last held by paymentMethodsState; an index out of range,
     * such as 5 in a three-item list, gives null and is reported as an illegal-state error, which
     * also finishes the screen.
     */
    private fun withPaymentMethod(index: Int, block: (UserPaymentMethod) -> Unit) {
        val paymentMethod = paymentMethodsState.value.getOrNull(index)
        if (paymentMethod == null) {
            emitError(Error.IllegalState())
        } else {
            block(paymentMethod)
        }
    }

    /**
     * The message is emitted first; a finish effect follows only for illegal-state or unauthorized
     * errors.
     */
    internal fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
    }

    private fun onItemClicked(action: PaymentMethodListContract.Action.ClickItem) {
        withPaymentMethod(action.index) { paymentMethod ->
            eventLogger.onClickPaymentMethod(paymentMethod)
            emit(Effect.NavigateToPaymentMethod(paymentMethod))
        }
    }

    private fun onChangeSortingOrderClicked() {
        eventLogger.onClickChangeSortingOrder()
        emit(Effect.NavigateToSortingOrders(Sorting.options))
    }

    /**
     * The new sorting order reaches filterState through state, which then reloads the data.
     */
    private fun onSortingOrderChanged(action: PaymentMethodListContract.Action.UpdateSortingOrder) {
        eventLogger.onClickChangeSortingOrder(action.sortingOrder)
        updateState { copy(sortingOrder = action.sortingOrder) }
    }

    /**
     * Submitting the same text that was already typed leaves the filter key unchanged; for
     * example, "visa" followed by "visa" triggers no second load.
     */
    private fun onSearchSubmit(action: PaymentMethodListContract.Action.SearchSubmit) {
        eventLogger.onSubmitSearch(action.query)
        updateState { copy(searchQuery = action.query) }
    }

    private fun onSearchTextChanged(action: PaymentMethodListContract.Action.SearchTextChanged) {
        eventLogger.onSearch(action.query)
        updateState { copy(searchQuery = action.query) }
    }

    private fun onSearchClosed() {
        eventLogger.onCloseSearch()
        // Setting the query to null changes the filter key and so causes a reload, unless the
        // query was already null.
        updateState { copy(searchQuery = null) }
    }

    /**
     * Clears the query and then requests a sync directly, so a refresh loads data even when the
     * filter key stays the same.
     */
    private fun onRefresh() {
        eventLogger.onRefresh()
        updateState { copy(searchQuery = null) }
        getData(Request.sync())
    }

    private fun onAddPaymentMethodClicked() {
        eventLogger.onClickAddPaymentMethod()
        emit(Effect.NavigateToAddPaymentMethod)
    }

    /**
     * Called from filterState once for each distinct combination of query and sorting order.
     */
    private fun loadData() {
        getData(Request.load())
    }

    /**
     * The calls run one after the other, so an exception from the settings call skips the payment
     * method request; any exception is logged and swallowed.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                // Takes one snapshot so the filter reflects the state at launch time.
                val state = state.value
                getSettings(request)
                getPaymentMethods(request.withFilter(state.listModifier))
            } catch (throwable: Throwable) {
                throwable.log(this@PaymentMethodListViewModel)
            }
        }
    }
}
