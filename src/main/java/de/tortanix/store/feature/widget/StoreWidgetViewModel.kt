/*
 * Shows the first favourite store from the subscription use case and turns clicks into navigation
 * effects. storeState folds each outcome into a store and a loading flag, and state and
 * loadingState read from it. Starting to collect state requests a load, while Refresh requests a
 * sync. A failure emits a message effect and keeps the last store.
 */
package de.tortanix.store.feature.widget

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.log.log
import de.tortanix.merchant.domain.model.Store
import de.tortanix.merchant.domain.usecase.GetStoreSubscriptionsUseCase
import de.tortanix.merchant.domain.usecase.UpdateStoreSubscriptionUseCase
import de.tortanix.mvi.MviViewModel
import de.tortanix.store.feature.StoreEventLogger
import de.tortanix.store.feature.widget.StoreWidgetContract.Action
import de.tortanix.store.feature.widget.StoreWidgetContract.Effect
import de.tortanix.store.feature.widget.StoreWidgetContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

/**
 * The favourite store on the home page, or the prompt to choose one.
 */
@HiltViewModel
class StoreWidgetViewModel @Inject constructor(
    private val getStoreSubscriptionsUseCase: GetStoreSubscriptionsUseCase,
    private val updateStoreSubscriptionUseCase: UpdateStoreSubscriptionUseCase,
    private val eventLogger: StoreEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * The first favourite store and the loading flag, from the same outcome. A failure keeps the
     * store shown.
     */
    private val storeState: StateFlow<Pair<Store?, Boolean>> = getStoreSubscriptionsUseCase.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .scan(null as Store? to true) { (last, _), outcome ->
            val store = when (outcome) {
                is Outcome.Failure -> last
                is Outcome.Progress -> outcome.data?.firstOrNull() ?: last
                is Outcome.Success -> outcome.data.firstOrNull()
            }
            // Success always replaces the store, even with null on an empty list, while Progress
            // keeps the last store unless it brings a first one. For example, Success[A], then
            // Progress without data, then Failure keeps A; a later Success[] clears it.
            store to outcome.isLoading
        }
        .stateInWhileSubscribed(initialValue = null to true)

    /**
     * Starts true, like storeState, until the first outcome arrives.
     */
    val loadingState: StateFlow<Boolean> = storeState
        .map { it.second }
        .stateInWhileSubscribed(initialValue = true)

    override fun initialState() = State(isLoading = true)

    /**
     * Each pair is applied onto a fresh initialState, so nothing from a previous State carries
     * over.
     */
    override val state: StateFlow<State> = storeState
        .map { (store, isLoading) -> initialState().update(store, isLoading) }
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(initialValue = initialState())

    override fun onEvent(action: Action) {
        when (action) {
            Action.Refresh -> getData(Request.sync())
            // Uses storeState's current value, which is null before any outcome, so such a click
            // goes to the store list.
            Action.Click -> storeState.value.first.let { store ->
                if (store != null) {
                    eventLogger.onClickStore(store)
                    emit(Effect.NavigateToStore(store))
                } else {
                    eventLogger.onClickStoreList()
                    emit(Effect.NavigateToStoreList)
                }
            }
            // Goes to the store list even when a store is set.
            Action.ClickAction -> {
                eventLogger.onClickStoreList()
                emit(Effect.NavigateToStoreList)
            }
        }
    }

    private fun getData(request: Request) {
        // The use case's return value is ignored because outcomes arrive through its flow; a
        // thrown error is only logged.
        viewModelScope.launch {
            try {
                getStoreSubscriptionsUseCase(request)
            } catch (fail: Throwable) {
                fail.log(this@StoreWidgetViewModel)
            }
        }
    }

    private fun emitError(error: Error) = emit(Effect.DisplayMessage(error.getMessage()))
}
