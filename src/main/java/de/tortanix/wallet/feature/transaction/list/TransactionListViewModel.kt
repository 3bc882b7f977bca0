/*
 * Loads and presents transactions: either all of the customer's, or, when the screen arguments
 * name a payment method, that method's transactions together with the method itself. Use-case
 * flows feed private state flows, which State::update merges with the locally held search and
 * sorting into the one state the screen draws. A change of search query or sorting order starts a
 * load request, and a refresh starts a sync request. Failed outcomes become message effects, and
 * some of them also close the screen.
 */
package de.tortanix.wallet.feature.transaction.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.data.withFilter
import de.tortanix.data.withId
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.domain.model.Transaction
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase
import de.tortanix.wallet.feature.transaction.TransactionEventLogger
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Action
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Arguments
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Effect
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.State
import de.tortanix.wallet.feature.transaction.usecase.GetPaymentMethodTransactionsUseCase
import de.tortanix.wallet.feature.transaction.usecase.GetTransactionsUseCase
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * The customer's transactions, or those of one payment method when the arguments name one.
 */
@HiltViewModel
internal class TransactionListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    authenticationUseCase: AuthenticationUseCase,
    private val getTransactions: GetTransactionsUseCase,
    private val getPaymentMethodTransactions: GetPaymentMethodTransactionsUseCase,
    private val getPaymentMethod: GetPaymentMethodByIdUseCase,
    private val eventLogger: TransactionEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Null without arguments or when they name no payment method; this one value decides which use
     * cases feed the screen.
     */
    private val paymentMethodId: String? =
        savedStateHandle.get<Arguments>(getBundleKey(Arguments::class.java))?.paymentMethodId

    private val onUnauthorized: SharedFlow<Authentication.Anonymous> = authenticationUseCase.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    private val transactionsFlow: Flow<Outcome<List<Transaction>, Error>> =
        if (paymentMethodId == null) getTransactions.flow else getPaymentMethodTransactions.flow

    /**
     * Without a payment method id this flow completes without emitting, so paymentMethodState
     * stays null and never reports errors.
     */
    private val paymentMethodFlow: Flow<Outcome<UserPaymentMethod, Error>> =
        if (paymentMethodId == null) emptyFlow() else getPaymentMethod.flow

    /**
     * Only outcomes with data replace the list, so a failed reload keeps the last loaded one.
     */
    private val transactionsState: StateFlow<List<Transaction>?> = transactionsFlow
        .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
        .mapNotNull { outcome -> outcome.data }
        .stateInWhileSubscribed(null)

    /**
     * mapLatest drops a toItems conversion still running when a newer list arrives; null, meaning
     * nothing loaded yet, stays null.
     */
    val itemsState = transactionsState
        .mapLatest { it?.toItems() }
        .stateInWhileSubscribed(null)

    private val paymentMethodState: StateFlow<UserPaymentMethod?> = paymentMethodFlow
        .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
        .mapNotNull { outcome -> outcome.data }
        .stateInWhileSubscribed(null)

    /**
     * combine waits until each source has emitted once, so both sources start with false;
     * otherwise the empty payment method flow, which never emits, would keep loadingState from
     * changing. Example: transactions loading and payment method idle gives true.
     */
    val loadingState = combine(
        transactionsFlow.map { it.isLoading }.onStart { emit(false) },
        paymentMethodFlow.map { it.isLoading }.onStart { emit(false) },
    ) { a, b -> a || b }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * Any of the four sources changing yields a new state; search and sorting live only in _state.
     */
    override val state: StateFlow<State> = combine(
        _state,
        itemsState,
        paymentMethodState,
        loadingState,
        State::update,
    ).stateInWhileSubscribed(_state)

    // Reloads whenever the search query or the sorting order changes, the first time on creation.
    private val filterState: SharedFlow<String> = state
        .map { state -> state.searchQuery + state.sortingOrder }
        .distinctUntilChanged()
        .onEach { getData(Request.load()) }
        .shareInEagerly()

    override fun initialState() = State()

    // The function is applied to the raw value of _state, not to the combined state.
    private fun updateState(function: State.() -> State): State =
        _state.updateAndGet { it.function() }

    /**
     * Each handler logs an analytics event, then changes the local state, emits an effect or
     * starts a load.
     */
    override fun onEvent(action: Action) {
        when (action) {
            is Action.ClickItem -> onItemClicked(action)
            is Action.Refresh -> onRefresh()
            is Action.SearchClosed -> onSearchClosed()
            is Action.SearchSubmit -> onSearchSubmit(action)
            is Action.SearchTextChanged -> onSearchTextChanged(action)
            is Action.ClickChangeSortingOrder -> onChangeSortingOrderClicked()
        }
    }

    /**
     * The message is always shown; illegal-state and unauthorized errors also close the screen.
     */
    private fun emitError(error: Error) {
        // The message goes out first, ahead of any Finish; an error that is both illegal state and
        // unauthorized emits Finish twice.
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
    }

    /**
     * The index refers to the shown list, which is the loaded one after filter and sorting.
     */
    private fun onItemClicked(action: Action.ClickItem) {
        // No list loaded yet and an index past the end both give null, which shows a message and
        // closes the screen. Example: three loaded transactions and index 3 take that path.
        val transaction = transactionsState.value?.getOrNull(action.index)
        if (transaction == null) {
            emitError(Error.IllegalState())
        } else {
            eventLogger.onClickTransaction(transaction)
            emit(Effect.NavigateToTransaction(transaction.id))
        }
    }

    // Each click moves on to the next of the offered orders, after the last back to the first.
    private fun onChangeSortingOrderClicked() {
        val options = Sorting.options
        // Wraps around: with three options and the current order at index 2, (2 + 1) % 3 = 0 picks
        // the first. An order not among the options has index -1, which also leads to the first.
        val next = options[(options.indexOf(state.value.sortingOrder) + 1) % options.size]
        eventLogger.onChangeSortingOrder(next)
        // The new order changes the reload key in filterState, which loads the list again.
        updateState { copy(sortingOrder = next) }
    }

    private fun onSearchSubmit(action: Action.SearchSubmit) {
        eventLogger.onSubmitSearch(action.query)
        // A null query becomes the empty string; submitting the text just typed leaves the reload
        // key unchanged, so no second load starts.
        updateState { copy(searchQuery = action.query.orEmpty()) }
    }

    private fun onSearchTextChanged(action: Action.SearchTextChanged) {
        eventLogger.onSearch(action.query)
        updateState { copy(searchQuery = action.query.orEmpty()) }
    }

    private fun onSearchClosed() {
        eventLogger.onCloseSearch()
        // Null differs from the empty string the search handlers set, so closing an empty search
        // still changes the reload key and loads again.
        updateState { copy(searchQuery = null) }
    }

    private fun onRefresh() {
        eventLogger.onRefresh()
        // Refresh sends a sync request where filter changes send a load request; both pass the
        // current filter through getData.
        getData(Request.sync())
    }

    private fun getData(request: Request) {
        // The filter is read from the state at call time, before either coroutine is launched.
        val modifier = state.value.getListModifier()
        val id = paymentMethodId
        viewModelScope.launch {
            try {
                if (id == null) {
                    // The return value is not used; the data reaches the screen through the use
                    // case's flow observed in transactionsFlow.
                    getTransactions(request.withFilter(modifier))
                } else {
                    getPaymentMethodTransactions(request.withId(id), modifier)
                }
            } catch (throwable: Throwable) {
                // A throwing call is only logged; the user sees no message for it.
                throwable.log(this@TransactionListViewModel)
            }
        }
        if (id != null) {
            // The payment method loads in its own coroutine, beside the transactions, so one call
            // throwing does not stop the other.
            viewModelScope.launch {
                try {
                    getPaymentMethod(request.withId(id))
                } catch (throwable: Throwable) {
                    throwable.log(this@TransactionListViewModel)
                }
            }
        }
    }
}
