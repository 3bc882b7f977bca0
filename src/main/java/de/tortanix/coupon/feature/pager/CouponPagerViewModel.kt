/*
 * Drives the coupon pager screen. The coupon use case's flow feeds a coupon list, its pager items
 * and a loading flag, and state merges these with the locally held index. Collecting state starts
 * a load request, and Refresh asks again with a sync request. Flow failures and unknown indexes
 * become message effects, while page changes and code clicks look up the coupon in the latest list
 * before logging, storing the index or navigating.
 */
package de.tortanix.coupon.feature.pager

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.domain.usecase.GetCouponsUseCase
import de.tortanix.coupon.feature.event.CouponEventLogger
import de.tortanix.coupon.feature.pager.CouponPagerContract.Action
import de.tortanix.coupon.feature.pager.CouponPagerContract.Arguments
import de.tortanix.coupon.feature.pager.CouponPagerContract.Effect
import de.tortanix.coupon.feature.pager.CouponPagerContract.State
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isIllegalState
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class CouponPagerViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val getCoupons: GetCouponsUseCase,
    private val eventLogger: CouponEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Failures become effects here and are then dropped by mapNotNull, as is a Progress without
     * data, so the list keeps its last data until an outcome with data arrives.
     */
    private val couponsState: StateFlow<List<Coupon>> = getCoupons
        .flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(emptyList())

    val itemsState: StateFlow<List<CouponPagerContract.Item>> = couponsState
        .mapLatest { it.toItems() }
        .stateInWhileSubscribed(emptyList())

    val loadingState: StateFlow<Boolean> = getCoupons
        .flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * onStart runs each time collection of the combined flow begins, so each fresh subscription
     * issues another load request.
     */
    override val state: StateFlow<State> = combine(_state, itemsState, loadingState) { state, items, isLoading ->
        state.update(items, isLoading)
    }
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    override fun initialState(): State {
        // Without saved arguments the index is null.
        val arguments: Arguments? = savedState.get(Arguments::class.java.getBundleKey())
        return State(index = arguments?.index)
    }

    private fun updateState(function: State.() -> State): State =
        _state.updateAndGet { it.function() }

    override fun onEvent(action: Action) {
        when (action) {
            is Action.PageChanged -> withCoupon(action.index) { coupon ->
                eventLogger.onCouponClicked(coupon)
                updateState { copy(index = action.index) }
            }
            is Action.Refresh -> getData(Request.sync())
            is Action.ClickCode -> withCoupon(action.index) { emit(Effect.NavigateToCode(it)) }
        }
    }

    private fun withCoupon(index: Int, block: (Coupon) -> Unit) {
        // getOrNull gives null for a negative index or one at or past the size, e.g. index 3 with
        // three coupons; until data arrives the list is the initial empty one, so any index counts
        // as missing.
        couponsState.value.getOrNull(index)?.let(block) ?: emitError(Error.IllegalState())
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Finish is tied to IllegalState errors, such as the one withCoupon raises for a missing
        // index.
        emitIf(error.isIllegalState(), Effect.Finish)
    }

    private fun getData(request: Request) {
        viewModelScope.launch {
            // runCatching keeps an exception from getCoupons inside this coroutine and only logs
            // it; the call's result is discarded, and data reaches this class through
            // getCoupons.flow.
            runCatching { getCoupons(request) }.onFailure { it.log(this@CouponPagerViewModel) }
        }
    }
}
