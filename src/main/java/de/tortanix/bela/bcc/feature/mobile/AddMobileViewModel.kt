/*
 * Drives the add-mobile-number screen: user actions come in through onEvent, edit the stored form
 * state and end in one-shot effects such as navigation, messages or finishing. A submit validates
 * the form and starts the mobile code use case, whose outcomes come back through its flow instead
 * of a return value. That flow feeds both the loading flag and the success and failure handling,
 * and the published state combines the stored state with saved arguments and that loading flag.
 */
package de.tortanix.bela.bcc.feature.mobile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.app.ui.message.Toast
import de.tortanix.bela.bcc.domain.model.MobileChannel
import de.tortanix.bela.bcc.domain.model.contract.MobileContracts.MobileCode
import de.tortanix.bela.bcc.feature.R
import de.tortanix.bela.bcc.feature.mobile.AddMobileContract.Action
import de.tortanix.bela.bcc.feature.mobile.AddMobileContract.Arguments
import de.tortanix.bela.bcc.feature.mobile.AddMobileContract.Effect
import de.tortanix.bela.bcc.feature.mobile.AddMobileContract.Form
import de.tortanix.bela.bcc.feature.mobile.AddMobileContract.State
import de.tortanix.bela.bcc.feature.usecase.AddMobileUseCase
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.isIllegalState
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class AddMobileViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    internal val requestMobileCode: AddMobileUseCase,
    private val eventLogger: MobileEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * These onEach steps only run while this flow is collected, which here happens through
     * loadingState, and so through state.
     */
    private val requestMobileCodeFlow = requestMobileCode.flow.onEach { outcome ->
        // Trigger the side effects of failures and results of the mobile code request
        if (outcome is Outcome.Failure) {
            onFailure(outcome.error)
        }
    }.onEach { outcome ->
        if (outcome is Outcome.Success) {
            onResult(outcome.data)
        }
    }

    /**
     * Null when the saved state holds no Arguments under this key; the arguments' mobileNumber is
     * then passed as null to State.update.
     */
    private val argumentsState: MutableStateFlow<Arguments?> =
        MutableStateFlow(savedState[getBundleKey(Arguments::class.java)])

    /**
     * Starts as false and then follows the isLoading of the latest request outcome.
     */
    private val loadingState = requestMobileCodeFlow.mapLatest { outcome: Outcome<*, Error> ->
        outcome.isLoading
    }.stateInWhileSubscribed(false)

    private val _state = mutableStateFlow()

    /**
     * Recomputed whenever the stored state, the arguments or the loading flag emits.
     */
    override val state: StateFlow<State> = combine(
        _state,
        argumentsState,
        loadingState,
    ) { state, arguments, loading ->
        state.update(
            arguments?.mobileNumber,
            loading,
        )
    }.stateInWhileSubscribed(_state)

    override fun initialState(): State = State()

    // Applies the function to the stored state and stores the result
    protected fun updateState(function: State.() -> State): State =
        _state.updateAndGet { it.function() }

    /**
     * Returns null without changing anything if the combined state has no form. If the stored
     * state has no form but the combined one does, the combined form is the one edited and stored.
     */
    private fun updateForm(function: Form.() -> Form): Form? {
        val form = state.value.form ?: return null
        return updateState { copy(form = (this.form ?: form).function()) }.form
    }

    override fun onEvent(action: Action) {
        when (action) {
            is Action.ChannelChanged -> onChannelChanged(action.value)
            is Action.ClickSubmit -> onSubmitClicked()
            is Action.MobileNumberChanged -> onMobileNumberChanged(action.value)
            is Action.Skip -> onSkipClicked()
            is Action.MobileConfirmed -> onMobileConfirmed(action.mobileNumber)
        }
    }

    /**
     * Emits the success toast, the confirmed number and Finish, in that order.
     */
    private fun emitMobileConfirmed(mobileNumber: String) {
        emit(
            Effect.DisplayMessage(Toast(R.string.success_mobile_confirmed)),
            Effect.MobileNumberConfirmed(mobileNumber),
            Effect.Finish,
        )
    }

    private fun emitPendingMobileNumber(mobileNumber: String) {
        emit(Effect.NavigateToConfirm(mobileNumber))
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Finish is emitted only for illegal-state errors; other errors just show their message.
        emitIf(error.isIllegalState, Effect.Finish)
    }

    /**
     * Validates the channel right away only once autoValidate is on, that is after the first
     * submit or skip.
     */
    private fun onChannelChanged(value: MobileChannel) = updateForm {
        copy(channel = channel.update(value).validate(autoValidate))
    }

    private fun onMobileConfirmed(mobileNumber: String) = emitMobileConfirmed(mobileNumber)

    private fun onMobileNumberChanged(value: String) = updateForm {
        // The text stays as typed, so the field keeps its cursor; the form checks and sends its +49 form.
        copy(mobileNumber = mobileNumber.update(value).validate(autoValidate))
    }

    /**
     * Validates like a submit, but on a valid form it goes straight to confirmation with the
     * entered number and no new code request.
     */
    private fun onSkipClicked() {
        eventLogger.onMobileCode()
        submitForm {
            // Do not request a new mobile code but pass used mobile number
            emitPendingMobileNumber(mobileNumber = it.number)
        }
    }

    private fun onSubmitClicked() {
        eventLogger.onAddMobileNumber()
        submitForm {
            performRequestMobileCode(it.toMobileCodeRequest())
        }
    }

    /**
     * The result is not read here; outcomes reach onResult and onFailure through
     * requestMobileCodeFlow. Throwables from the call are only logged.
     */
    private fun performRequestMobileCode(request: MobileCode.Request) {
        viewModelScope.launch {
            try {
                requestMobileCode(request)
            } catch (e: Throwable) {
                e.log(this@AddMobileViewModel)
            }
        }
    }

    /**
     * Pending goes on to the confirm screen; Verified finishes the screen as confirmed.
     */
    internal fun onResult(result: MobileCode.Result) = when (result) {
        is MobileCode.Result.Pending -> emitPendingMobileNumber(result.mobileNumber)
        is MobileCode.Result.Verified -> emitMobileConfirmed(result.mobileNumber)
    }

    internal fun onFailure(error: Error) = emitError(error)

    /**
     * Turns on autoValidate so later edits are checked as they are typed, and checks both fields
     * before the form is used.
     */
    private fun submitForm(action: (Form) -> Unit) = submitForm(
        updateForm {
            copy(
                autoValidate = true,
                channel = channel.validate(),
                mobileNumber = mobileNumber.validate(),
            )
        },
        action,
    )

    /**
     * A missing form is reported as an illegal-state error, which goes through emitError; an
     * invalid form shows the validation failure and leaves the screen open.
     */
    private fun submitForm(form: Form?, action: (Form) -> Unit) {
        if (form == null) {
            emitError(Error.IllegalState())
        } else if (form.isValid) {
            action(form)
        } else {
            emitError(Error.Data.ValidationFailed)
        }
    }
}
