/*
 * Loads one coupon by the code in the screen arguments and exposes it as detail State. couponState
 * and loadingState both derive from the use case's flow. state combines them with _state through
 * update and asks for data when it starts being collected. Failures in the flow become
 * DisplayMessage effects, and an illegal-state error also sends Finish. A flag records whether the
 * coupon view has been logged, so reloads do not log it again.
 */
package de.tortanix.coupon.feature.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.domain.usecase.GetCouponByIdUseCase
import de.tortanix.coupon.feature.detail.CouponDetailsContract.Action
import de.tortanix.coupon.feature.detail.CouponDetailsContract.Arguments
import de.tortanix.coupon.feature.detail.CouponDetailsContract.Effect
import de.tortanix.coupon.feature.detail.CouponDetailsContract.State
import de.tortanix.coupon.feature.event.CouponEventLogger
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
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
import kotlinx.coroutines.launch

@HiltViewModel
class CouponDetailsViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val getCoupon: GetCouponByIdUseCase,
    private val eventLogger: CouponEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Null when the screen was opened without Arguments. getData then reports an illegal state,
     * which also finishes the screen.
     */
    private val arguments: Arguments? = savedState.get(Arguments::class.java.getBundleKey())

    /**
     * Set once and never reset, so the analytics event fires for the first coupon this view model
     * receives, not on every refresh.
     */
    private var couponClickLogged = false

    /**
     * Failures are turned into effects before mapNotNull drops outcomes without data, so an error
     * or a loading outcome leaves the last coupon in place instead of clearing it.
     */
    private val couponState: StateFlow<Coupon?> = getCoupon
        .flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .onEach {
            if (!couponClickLogged) {
                couponClickLogged = true
                eventLogger.onCouponClicked(it)
            }
        }
        .stateInWhileSubscribed(null)

    /**
     * Tracks only the isLoading flag of each outcome and starts as false until the flow emits.
     */
    val loadingState: StateFlow<Boolean> = getCoupon
        .flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * update is applied to every combination, so a change in the coupon or in loading rebuilds
     * State from _state. onStart requests the coupon when collection begins, without any Action
     * from the view.
     */
    override val state: StateFlow<State> = combine(_state, couponState, loadingState) { state, coupon, isLoading ->
        state.update(coupon, isLoading)
    }
        .onStart { getData(false) }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) {
        when (action) {
            is Action.Refresh -> getData(true)
            is Action.ClickCode -> couponState.value
                ?.let { emit(Effect.NavigateToCode(it)) }
                ?: emitError(Error.IllegalState())
        }
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Other error kinds only show their message and leave the screen open.
        emitIf(error.isIllegalState(), Effect.Finish)
    }

    /** Without a coupon code the screen has nothing to show and closes. */
    private fun getData(sync: Boolean) {
        val code = arguments?.code ?: return emitError(Error.IllegalState())
        viewModelScope.launch {
            // The use case call's return value is ignored, because results arrive through
            // getCoupon.flow. Exceptions are logged here so a failed call does not break the
            // launched coroutine.
            runCatching {
                getCoupon(if (sync) RequestById.sync(code) else RequestById.load(code))
            }.onFailure { it.log(this@CouponDetailsViewModel) }
        }
    }
}
