/*
 * Shared view model for coupon list screens; the subclasses differ only in the use case they pass
 * in. couponsState and loadingState each read that use case's flow. state combines them with
 * _state, maps coupons to rows, and starts a load when it is first collected. A tap resolves the
 * row index back to its coupon, logs it and navigates. Failures only produce messages; this view
 * model never finishes the screen.
 */
package de.tortanix.coupon.feature.list

import androidx.lifecycle.viewModelScope
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.feature.event.CouponEventLogger
import de.tortanix.coupon.feature.list.CouponListContract.Action
import de.tortanix.coupon.feature.list.CouponListContract.Effect
import de.tortanix.coupon.feature.list.CouponListContract.State
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.whitelabel.feature.message.getMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/** A list of coupons from [getCoupons]; the general and the personalized list differ only in it. */
abstract class CouponListViewModel(
    private val getCoupons: ObservableOutcomeFlowUseCase<Request, List<Coupon>>,
    private val eventLogger: CouponEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Starts as an empty list. Failed outcomes are reported and then dropped, so the last good
     * list stays shown.
     */
    private val couponsState: StateFlow<List<Coupon>> = getCoupons
        .flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(emptyList())

    val loadingState: StateFlow<Boolean> = getCoupons
        .flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * Rows are rebuilt from couponsState whenever any of the three flows emits, including a change
     * in loading alone.
     */
    override val state: StateFlow<State> = combine(_state, couponsState, loadingState) { state, coupons, isLoading ->
        state.update(coupons.toItems(), isLoading)
    }
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) {
        when (action) {
            is Action.Refresh -> getData(Request.sync())
            is Action.ClickItem -> couponsState.value.getOrNull(action.index)
                ?.let {
                    // The tap is logged before navigation, once per tap.
                    eventLogger.onCouponClicked(it)
                    emit(Effect.NavigateToCoupon(it))
                }
                ?: emitError(Error.IllegalState())
        }
    }

    private fun emitError(error: Error) = emit(Effect.DisplayMessage(error.getMessage()))

    private fun getData(request: Request) {
        viewModelScope.launch {
            // Results come through getCoupons.flow; this call only triggers the request, and its
            // exceptions are logged here.
            runCatching { getCoupons(request) }.onFailure { it.log(this@CouponListViewModel) }
        }
    }
}
