/*
 * Loads the payment settings when state is first collected and lists their supported methods as
 * items, together with a loading flag. A click looks the method up by index. SEPA logs the choice,
 * opens the SEPA form and closes the chooser. Any other kind, or an index outside the list, shows
 * an error and closes. Load failures also show their error and close.
 */
package de.tortanix.wallet.feature.paymentmethod.supported

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.user.domain.usecase.GetUserUseCase
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.SupportedPaymentMethod
import de.tortanix.wallet.domain.usecase.GetPaymentSettingsUseCase
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListContract.Action
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListContract.Effect
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The kinds of payment method the customer can add; SEPA opens its form.
 */
@HiltViewModel
internal class SupportedPaymentMethodListViewModel @Inject constructor(
    private val getSettings: GetPaymentSettingsUseCase,
    private val getUser: GetUserUseCase,
    private val eventLogger: PaymentMethodEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * mapNotNull skips outcomes whose data or paymentMethods is null, so such an outcome keeps the
     * last list instead of clearing it.
     */
    private val methodsState: StateFlow<List<SupportedPaymentMethod>> = getSettings.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data?.paymentMethods }
        .stateInWhileSubscribed(emptyList())

    /**
     * The flag is read from the unfiltered settings flow, so outcomes without data still move it.
     */
    private val loadingState: StateFlow<Boolean> = getSettings.flow
        .map { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    override val state: StateFlow<State> = combine(_state, methodsState, loadingState) { state, methods, isLoading ->
        state.update(methods.toItems(), isLoading)
    }.onStart { loadData() }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        is Action.ClickItem -> onItemClicked(action.index)
        is Action.Cancel -> onCancel()
    }

    /** Only SEPA has a form to add it in the app. */
    private fun onItemClicked(index: Int) {
        // With methods [card, SEPA], index 1 opens the SEPA form, index 0 shows NotFound and index
        // 2 shows an illegal state. Each of these branches finishes the dialog.
        val method = methodsState.value.getOrNull(index)
        when {
            method == null -> emitError(Error.IllegalState())
            method.type == PaymentMethodType.SEPA -> {
                eventLogger.onClickSupportedPaymentMethod(method.code)
                // NavigateToAddSepa comes before Finish, so the fragment opens the form before
                // this dialog is left.
                emit(Effect.NavigateToAddSepa(method.code), Effect.Finish)
            }
            else -> emitError(Error.Data.NotFound)
        }
    }

    private fun onCancel() {
        eventLogger.onClickCancel()
        emit(Effect.Finish)
    }

    private fun emitError(error: Error) {
        // Every error closes the chooser after its message.
        emit(Effect.DisplayMessage(error.getMessage()), Effect.Finish)
    }

    private fun loadData() {
        viewModelScope.launch {
            try {
                // The outcomes of this request arrive through getSettings.flow, so only exceptions
                // are handled here.
                getSettings(Request.load())
            } catch (e: Throwable) {
                e.log(this@SupportedPaymentMethodListViewModel)
            }
        }
    }
}
