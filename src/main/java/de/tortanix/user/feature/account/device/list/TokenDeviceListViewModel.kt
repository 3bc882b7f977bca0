/*
 * Lists the devices tied to a token taken from the screen arguments, and deletes a device when the
 * user taps it. Loading starts when the combined state begins collecting; it calls the devices use
 * case, whose flow feeds devicesState and then itemsState. A tap looks up a device by index in
 * devicesState and calls the delete use case. Failures from either use-case flow become message
 * effects, and a delete success emits Success and then Finish. The loading flag comes from
 * whichever of the two flows emitted last.
 */
package de.tortanix.user.feature.account.device.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import de.tortanix.app.components.bundleKey
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.getData
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.user.domain.model.Device
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.model.contract.DeviceContracts
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.DeleteDeviceByTokenUseCase
import de.tortanix.user.domain.usecase.GetDevicesByTokenUseCase
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.device.list.DeviceListContract.Action
import de.tortanix.user.feature.account.device.list.DeviceListContract.Arguments
import de.tortanix.user.feature.account.device.list.DeviceListContract.Effect
import de.tortanix.user.feature.account.device.list.DeviceListContract.State
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

import javax.inject.Inject

@HiltViewModel
internal class TokenDeviceListViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    authentication: AuthenticationUseCase,
    private val getDevices: GetDevicesByTokenUseCase,
    private val deleteDevice: DeleteDeviceByTokenUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    override fun initialState() = State()

    // Shared eagerly so the screen finishes as soon as authentication emits
    private val onUnauthorized: SharedFlow<Authentication.Authenticated> = authentication
        .onAuthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    private val deleteDeviceFlow = deleteDevice
        .flow
        .onEach { resource -> if (resource is Outcome.Failure) emitError(resource.error) }
        .onEach { resource -> if (resource is Outcome.Success) emitSuccess()  }

    /**
     * A failure emits an error effect, but mapNotNull then drops it, so the list keeps its last
     * data; before any data the list is empty.
     */
    private val devicesState = getDevices
        .flow
        .onEach { resource -> if (resource is Outcome.Failure) emitError(resource.error) }
        .mapNotNull { it.getData() }
        .stateInWhileSubscribed(emptyList())

    val itemsState = devicesState
        .mapLatest {
          it.toItems()
        }
        .stateInWhileSubscribed(emptyList())

    /**
     * Because the two flows are merged, a delete result can replace a loading flag that a load
     * set, and the reverse.
     */
    val loadingState = merge(getDevices.flow, deleteDeviceFlow)
        .mapLatest {
            it.isLoading
        }
        .stateInWhileSubscribed(false)

    override fun onEvent(action: Action) = when (action) {
        is Action.ClickItem -> onItemClicked(action.index)
        is Action.Cancel -> onCancelClicked()
    }

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * Each emission folds the latest items and loading flag into the stored State, and onStart
     * starts a load when collection begins.
     */
    override val state = combine(
        _state,
        itemsState,
        loadingState
    ) { current, items, loading ->
        current.update(items, loading)
    }
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    protected fun updateState(function: (State) -> State): State =
        _state.updateAndGet { function(state.value) }

    /**
     * Illegal-state and unauthorized errors close the screen after the message; other errors only
     * show the message.
     */
    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
    }

    @Deprecated("Move to mapper")
    private fun emitSuccess() = withToken {
        emit(Effect.Success(it), Effect.Finish)
    }

    private fun onItemClicked(index: Int) {
        // An index outside the list, for example 3 when there are three devices, gives null and so
        // an illegal-state error, and the click is not logged.
        withDevice(index) { device ->
            eventLogger.onClickDeleteDevice()
            withToken { token ->
                val request = DeviceContracts.DeleteDevice.TokenRequest(
                    device.id,
                    token,
                )
                // The delete result arrives through deleteDeviceFlow, not through this call.
                performDelete(request)
            }
        }
    }

    private fun onCancelClicked() {
        eventLogger.onClickCancel()
        emit(Effect.Finish)
    }

    private fun getData(request: Request) = withToken { token ->
        viewModelScope.launch {
            try {
                getDevices(AuthContracts.Token.Request(token))
            } catch (e: Throwable) {
                e.log(this@TokenDeviceListViewModel)
            }
        }
    }

    private fun withDevice(index: Int, block: (Device) -> Unit) {
        // The elvis branch runs only when getOrNull returns null, because the block returns Unit.
        devicesState.value.getOrNull(index)?.let(block) ?: emitError(Error.IllegalState())
    }

    private fun withToken(block: (String) -> Unit) {
        // Missing arguments or a null token become an illegal-state error, which also finishes the
        // screen.
        savedState.get<Arguments>(Arguments::class.java.bundleKey)?.token?.let(block)
            ?: emitError(Error.IllegalState())
    }

    private fun performDelete(request: DeviceContracts.DeleteDevice.TokenRequest) {
        viewModelScope.launch {
            try {
                // Exceptions are logged and swallowed, so no effect is emitted for them.
                deleteDevice(request)
            } catch (e: Throwable) {
                e.log(this@TokenDeviceListViewModel)
            }
        }
    }
}
