/*
 * Turns the coupon use case's outcome stream into widget state and one-shot effects. Each outcome
 * feeds two paths: failures are shown as messages and only their data is kept as the coupon list,
 * and loading is read from the same outcomes. The held state, the items and the loading flag are
 * combined into the published state. Starting to collect that state triggers a load request.
 * Actions arrive through onEvent and are routed to click and refresh handlers, which log events
 * and emit navigation effects.
 */
package de.tortanix.coupon.feature.widget

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.domain.usecase.GetCouponsUseCase
import de.tortanix.coupon.feature.event.CouponEventLogger
import de.tortanix.coupon.feature.widget.CouponWidgetContract.Action.ClickItem
import de.tortanix.coupon.feature.widget.CouponWidgetContract.Action.ClickRedeem
import de.tortanix.coupon.feature.widget.CouponWidgetContract.Action.Refresh
import de.tortanix.coupon.feature.widget.CouponWidgetContract.Effect.DisplayMessage
import de.tortanix.coupon.feature.widget.CouponWidgetContract.Effect.NavigateToCoupon
import de.tortanix.coupon.feature.widget.CouponWidgetContract.Effect.NavigateToRedeemCoupons
import de.tortanix.data.Error
import de.tortanix.data.Error.IllegalState
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * ViewModel for the widget.
 * Handles events and effects.
 */
@HiltViewModel
class CouponWidgetViewModel @Inject constructor(
    private val getCoupons: GetCouponsUseCase,
    private val eventLogger: CouponEventLogger,
) : MviViewModel<CouponWidgetContract.State, CouponWidgetContract.Action, CouponWidgetContract.Effect>() {

    /**
     * A failure is reported, then dropped because it carries no data, so the last successful
     * coupon list stays visible. It listens from the start: the use case replays only its last
     * outcome, so a list shown as progress before a failure is not lost to a later subscriber.
     */
    private val couponsState = getCoupons
        .flow
        .onEach {
            if (it is Outcome.Failure) emitError(it.error)
        }
        .mapNotNull { it.data }
        .stateIn(SharingStarted.Eagerly, emptyList())

    /**
     * mapLatest cancels an unfinished toItems conversion when a newer coupon list arrives, so only
     * the latest list becomes items.
     */
    val itemsState: StateFlow<List<CouponWidgetContract.Item>> = couponsState
        .mapLatest { it.toItems() }
        .stateInWhileSubscribed(initialValue = emptyList())

    /**
     * Loading is taken from the unfiltered outcomes, so failures also update it. It starts as true
     * so the widget shows loading before the first outcome arrives.
     */
    val loadingState: StateFlow<Boolean> = getCoupons
        .flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(initialValue = true)

    private val _state: MutableStateFlow<CouponWidgetContract.State> = mutableStateFlow()

    /**
     * The initial isLoading of true matches loadingState's initial value.
     */
    override fun initialState() = CouponWidgetContract.State(isLoading = true)

    /**
     * combine emits only once all three flows have a value. onStart requests a normal load each
     * time upstream collection of this flow starts.
     */
    override val state: StateFlow<CouponWidgetContract.State> =
        combine(
            _state,
            itemsState,
            loadingState,
        ) { state, items, isLoading ->
            state.update(items, isLoading)
        }
        .onStart { getData(request = Request.load()) }
        .stateInWhileSubscribed(initialValue = _state)

    /** Atomically replaces the held state with the result of [function] applied to the combined state. */
    protected fun updateState(
        function: (CouponWidgetContract.State) -> CouponWidgetContract.State,
    ): CouponWidgetContract.State =
        _state.updateAndGet { function(state.value) }

    override fun onEvent(action: CouponWidgetContract.Action) {
        when (action) {
            is ClickItem -> onItemClicked(action.index)
            is Refresh -> onRefresh()
            is ClickRedeem -> onRedeemClicked()
        }
    }

    /**
     * The index is looked up in the raw coupon list. An out-of-range index, such as 3 in a
     * two-coupon list, gives null, so consume is skipped and an IllegalState message is emitted.
     */
    private fun withCoupon(index: Int, consume: (Coupon) -> Unit) =
        couponsState
            .value
            .getOrNull(index)
            ?.also(consume)
            ?: run { emitError(IllegalState()) }

    private fun onItemClicked(index: Int) = withCoupon(index) {
        // The click is logged before navigating, and the navigation effect carries both the index
        // and the coupon.
        eventLogger.onCouponClicked(it)
        emit(NavigateToCoupon(index, it))
    }

    private fun onRedeemClicked() {
        eventLogger.onRedeemCouponsClicked()
        emit(NavigateToRedeemCoupons)
    }

    /**
     * A refresh sends a sync request, while the start of collection sends a load request.
     */
    private fun onRefresh() = getData(request = Request.sync())

    /**
     * The call runs in viewModelScope, so it ends with the ViewModel. Exceptions thrown by the
     * call are only logged, so no message is shown for them. Failure outcomes reach the user
     * through couponsState instead.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                getCoupons(request)
            } catch (fail: Throwable) {
                fail.log(this@CouponWidgetViewModel)
            }
        }
    }

    /**
     * This method serves both failed outcomes and invalid click indexes.
     */
    internal fun emitError(error: Error) = emit(DisplayMessage(error.getMessage()))
}
