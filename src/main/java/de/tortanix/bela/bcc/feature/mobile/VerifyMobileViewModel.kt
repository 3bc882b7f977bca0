/*
 * Runs the screen where the user enters a code to confirm a mobile number. UI actions enter
 * through onEvent and either edit the form or submit it. A valid submit launches the use case with
 * the code and the number from the saved navigation arguments, then clears the field. Outcomes
 * come back through the use case's flow: failures become messages, and a Verified result shows a
 * toast, reports the number and finishes. The exposed state is the raw state with the flow's
 * loading flag merged in.
 */
package de.tortanix.bela.bcc.feature.mobile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.app.ui.message.Toast
import de.tortanix.bela.bcc.domain.model.contract.MobileContracts.MobileCode.Request
import de.tortanix.bela.bcc.domain.model.contract.MobileContracts.MobileCode.Result
import de.tortanix.bela.bcc.feature.R
import de.tortanix.bela.bcc.feature.mobile.VerifyMobileContract.Action
import de.tortanix.bela.bcc.feature.mobile.VerifyMobileContract.Action.ClickSubmit
import de.tortanix.bela.bcc.feature.mobile.VerifyMobileContract.Action.MobileCodeChanged
import de.tortanix.bela.bcc.feature.mobile.VerifyMobileContract.Arguments
import de.tortanix.bela.bcc.feature.mobile.VerifyMobileContract.Effect.DisplayMessage
import de.tortanix.bela.bcc.feature.mobile.VerifyMobileContract.Effect.Finish
import de.tortanix.bela.bcc.feature.mobile.VerifyMobileContract.Effect.MobileNumberConfirmed
import de.tortanix.bela.bcc.feature.mobile.VerifyMobileContract.Form
import de.tortanix.bela.bcc.feature.mobile.VerifyMobileContract.State
import de.tortanix.bela.bcc.feature.usecase.AddMobileUseCase
import de.tortanix.data.Error
import de.tortanix.data.Error.Data.ValidationFailed
import de.tortanix.data.Error.Failure
import de.tortanix.data.Error.IllegalState
import de.tortanix.data.Outcome
import de.tortanix.data.isIllegalState
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.whitelabel.feature.message.getMessage
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class VerifyMobileViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val verifyMobileCode: AddMobileUseCase,
    private val eventLogger: MobileEventLogger
) : MviViewModel<VerifyMobileContract.State, VerifyMobileContract.Action, VerifyMobileContract.Effect>() {

    /**
     * Both onEach steps run only while something collects this flow, which here is loadingState
     * through the exposed state.
     */
    private val verifyMobileCodeFlow = verifyMobileCode.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) onSuccess(it.data) }

    /**
     * mapLatest reduces each outcome to its loading flag, starting from false.
     */
    private val loadingState = verifyMobileCodeFlow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state = mutableStateFlow()

    /**
     * Reading state.value gives this merged value, not the raw _state.
     */
    override val state = combine(_state, loadingState) { state, isLoading -> state.update(isLoading) }
        .stateInWhileSubscribed(_state)

    override fun initialState(): State {
        // If the argument is missing, mobileNumber stays null, and a later valid submit reports
        // IllegalState.
        val arguments = savedState.get<Arguments>(getBundleKey(Arguments::class.java))

        return State(
            mobileNumber = arguments?.mobileNumber
        )
    }

    // The new value is derived from the raw state rather than the combined one.
    protected fun updateState(function: State.() -> State) = _state.updateAndGet {
        it.function()
    }

    /**
     * Returns null without touching state when no form exists. Inside the update, the raw state's
     * form wins, and the form read from the merged state is only a fallback.
     */
    private fun updateForm(transform: Form.() -> Form): Form? {
        val form = state.value.form ?: return null
        return updateState {
            copy(form = (this.form ?: form).transform())
        }.form
    }

    private fun withMobileNumber(action: (String) -> Unit) {
        val mobileNumber = state.value.mobileNumber
        // emitError treats IllegalState as fatal, so a missing number also ends the screen.
        if (mobileNumber == null) emitError(IllegalState())
        else action(mobileNumber)
    }

    private fun resetMobileCode() = updateForm {
        copy(mobileCode = mobileCode.update(""))
    }

    private fun emitMobileConfirmed(mobileNumber: String) = emit(
        DisplayMessage(Toast(
            R.string.success_mobile_confirmed
        )),
        MobileNumberConfirmed(mobileNumber),
        Finish
    )

    /**
     * A message is always shown, but Finish follows only for illegal-state errors. Validation and
     * verification failures keep the screen open.
     */
    internal fun emitError(error: Error) {
        emit(DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Finish)
    }

    override fun onEvent(action: Action) {
        when (action) {
            is MobileCodeChanged -> onMobileCodeChanged(action.value)
            is ClickSubmit -> onSubmitClicked()
        }
    }

    /**
     * autoValidate is false until the first submit sets it, so validation while typing depends on
     * that flag.
     */
    private fun onMobileCodeChanged(value: String) = updateForm {
        copy(mobileCode = mobileCode.update(value).validate(autoValidate))
    }

    private fun onSubmitClicked() {
        // The click is logged before validation, so invalid submits are counted too.
        eventLogger.onAddMobileNumber()
        submitForm()
    }

    /**
     * Forces validation of the current code before isValid is checked, and turns on autoValidate
     * for later edits.
     */
    private fun submitForm() = submitForm(
        updateForm { copy(mobileCode = mobileCode.validate(), autoValidate = true) }
    )

    private fun submitForm(form: Form?) = when {
        form == null -> emitError(IllegalState())
        form.isValid -> withMobileNumber { mobileNumber ->
            performVerify(form.toMobileCodeRequest(mobileNumber))
            // The field is cleared as soon as the request is launched, not when it succeeds, so a
            // failed verification also leaves it empty.
            resetMobileCode()
        }
        else -> emitError(ValidationFailed)
    }

    private fun performVerify(request: Request) {
        viewModelScope.launch {
            try {
                // Exceptions are only logged. The user learns the result solely through
                // verifyMobileCodeFlow.
                verifyMobileCode(request)
            } catch (e: Throwable) {
                e.log(this@VerifyMobileViewModel)
            }
        }
    }

    /**
     * Any result other than Verified is reported as a generic Failure.
     */
    internal fun onSuccess(result: Result) = when (result) {
        is Result.Verified -> emitMobileConfirmed(result.mobileNumber)
        else -> emitError(Failure)
    }

}
