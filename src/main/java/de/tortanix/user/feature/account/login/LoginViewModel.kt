/*
 * Runs the login screen's state and one-shot effects, and turns user actions into login requests.
 * Form edits go through updateForm into the private state, and the public state adds the loading
 * flag from the login use case on top. A submit validates the form and builds a request. The
 * request is collected in viewModelScope, and each outcome becomes toast, finish,
 * device-replacement or error effects. The Retry action feeds a token request into the same submit
 * path.
 */
package de.tortanix.user.feature.account.login

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.ui.message.Toast
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.validation.update as updateText
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.LoginUseCase
import de.tortanix.user.feature.R
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val login: LoginUseCase,
    private val eventLogger: UserEventLogger
) : MviViewModel<LoginContract.State, LoginContract.Action, LoginContract.Effect>() {

    /**
     * Each value from the authentication use case's onAuthenticated flow emits Finish. The field
     * holds the shared flow for that side effect, and nothing else in this class reads it.
     */
    private val onUnauthorized: SharedFlow<Authentication.Authenticated> = authentication.onAuthenticated
        .onEach {
            emit(LoginContract.Effect.Finish)
        }
        .shareInEagerly()

    /**
     * mapLatest keeps only the isLoading flag of the login use case's flow, and the value is false
     * until that flow emits.
     */
    val loadingState: StateFlow<Boolean> = login
        .flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<LoginContract.State> = mutableStateFlow()
    /**
     * The stored form state and the loading flag are merged here, so the loading flag never has to
     * be written into _state.
     */
    override val state: StateFlow<LoginContract.State> = _state
        .combine(loadingState) { state, isLoading ->
            state.update(isLoading)
        }
        .stateInWhileSubscribed(_state)

    override fun initialState() = LoginContract.State()

    // The new value is derived from the stored state, not from the combined public one
    protected fun updateState(function: LoginContract.State.() -> LoginContract.State): LoginContract.State =
        _state.updateAndGet { it.function() }

    /**
     * Returns null and changes nothing when there is no form. Otherwise it returns the form as
     * stored after the update.
     */
    private fun updateForm(block: (LoginContract.Form) -> LoginContract.Form) = _state.value
        .form
        ?.let { form ->
            updateState { copy(form = block(form)) }
                .form
        }

    @Deprecated("Move to mapper")
    internal fun emitSuccess() {
        // The toast is emitted before Finish, so the message is queued before the screen closes.
        emit(LoginContract.Effect.DisplayMessage(Toast(R.string.success_login)), LoginContract.Effect.Finish)
    }

    @Deprecated("Move to mapper")
    private fun emitDeviceCountExceeded(login: IntermediateLogin) {
        // The token from the intermediate login goes into the replace-device prompt. A later Retry
        // action carries a token back into onRetry.
        emit(
            LoginContract.Effect.DisplayMessage(Toast(R.string.error_too_many_devices)),
            LoginContract.Effect.AskForReplaceDevice(login.token)
        )
    }

    private fun emitError(error: Error) {
        emit(
            LoginContract.Effect.DisplayMessage(
                error.getMessage(
                    message = getMessageText(error)
                )
            )
        )
        // After the message, Finish is emitted when the error is an illegal-state error or an
        // unauthorized error.
        emitIf(error.isIllegalState, LoginContract.Effect.Finish)
        emitIf(error.isUnauthorized, LoginContract.Effect.Finish)
    }

    override fun onEvent(action: LoginContract.Action) {
        when (action) {
            is LoginContract.Action.EmailChanged -> onEmailChanged(action.value)
            is LoginContract.Action.PasswordChanged -> onPasswordChanged(action.value)
            is LoginContract.Action.Submit -> onSubmitClicked()
            is LoginContract.Action.ClickResetPassword -> onResetPasswordClicked()
            is LoginContract.Action.ClickSignUp -> onSignUpClicked()
            is LoginContract.Action.Retry -> onRetry(action.token)
        }
    }

    private fun onEmailChanged(value: String) = updateForm {
        // Passes on the form's autoValidate flag. onSubmitClicked sets it to true and
        // clearPasswordField sets it back to false.
        it.copy(email = it.email.updateText(value).validate(autoValidate = it.autoValidate))
    }

    private fun onPasswordChanged(value: String) = updateForm {
        it.copy(password = it.password.updateText(value).validate(autoValidate = it.autoValidate))
    }

    /**
     * Both fields are validated without condition here, whatever the autoValidate flag holds. A
     * null form from updateForm reaches submitForm and is reported as an illegal-state error.
     */
    private fun onSubmitClicked() {
        eventLogger.onLogin()
        updateForm {
            it.copy(
                email = it.email.validate(),
                password = it.password.validate(),
                autoValidate = true
            )
        }
            .submitForm()
    }

    private fun onResetPasswordClicked() {
        eventLogger.onClickResetPassword()
        emit(LoginContract.Effect.NavigateToResetPassword)
    }

    private fun onSignUpClicked() {
        eventLogger.onClickSignUp()
        emit(LoginContract.Effect.NavigateToSignUp)
    }

    private fun onRetry(token: String) {
        // This request carries only a token, not email and password. It goes through submitData,
        // so another device-count error asks about replacing a device again.
        AuthContracts.Login.Request.TokenRequest(token).submitData()
    }

    private fun LoginContract.Form?.submitForm() = when {
        this == null -> emitError(Error.IllegalState())
        // The request is built before the password is cleared, so it still holds the typed
        // password. submitData only launches a coroutine, so the clearing happens right away, not
        // after the login finishes.
        isValid -> toRequest()
            .submitData()
            .also { clearPasswordField() }
        else -> emitError(Error.Data.ValidationFailed)
    }

    /**
     * Success and Failure outcomes are handled in two passes as the flow is collected, and other
     * outcome types cause no effect. A thrown exception is only logged and produces no effect.
     */
    private fun AuthContracts.Login.Request.submitData() {
        viewModelScope.launch {
            try {
                login(this@submitData)
                    .onEach {
                        if (it is Outcome.Success) {
                            emitSuccess()
                        }
                    }
                    .onEach { outcome ->
                        if (outcome is Outcome.Failure) {
                            onError(this@submitData, outcome.error)
                        }
                    }
                    .collect()
            } catch (e: Throwable) {
                e.log(this@LoginViewModel)
            }
        }
    }

    internal fun onError(request: AuthContracts.Login.Request, result: Error) {
        // A device-count error asks whether to replace a device, and any other error is shown
        // through emitError.
        if (result is AuthContracts.Login.Error.DeviceCountExceeded) {
            emitDeviceCountExceeded(IntermediateLogin(request, result))
        } else {
            emitError(result)
        }
    }

    private fun clearPasswordField() = updateForm {
        // Resets autoValidate together with the password, so the now empty password is not
        // validated as the user types.
        it.copy(password = it.password.updateText(""), autoValidate = false)
    }
}
