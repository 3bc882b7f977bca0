/*
 * Sets a new password with the reset code from the saved arguments. The settings load starts when
 * state is first collected and builds the form, whose password rule comes from those settings;
 * actions then edit that form in _state. Submit validates both fields and sends the code and
 * password. Outcomes from both use cases come back through their flows, where failures and
 * successes become effects and the latest loading flag is folded into the state, and becoming
 * authenticated also closes the screen.
 */
package de.tortanix.user.feature.account.password

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import de.tortanix.app.components.bundleKey
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.onSuccess
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.model.Settings
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.GetUserSettingsUseCase
import de.tortanix.user.domain.usecase.SetPasswordUseCase
import de.tortanix.user.feature.R
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.password.SetPasswordContract.Action
import de.tortanix.user.feature.account.password.SetPasswordContract.Arguments
import de.tortanix.user.feature.account.password.SetPasswordContract.Effect
import de.tortanix.user.feature.account.password.SetPasswordContract.Form
import de.tortanix.user.feature.account.password.SetPasswordContract.State
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getConfirmationMessage
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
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

/**
 * Sets a new password with the code of the reset mail's link; afterwards the customer logs in with it.
 */
@HiltViewModel
class SetPasswordViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    authentication: AuthenticationUseCase,
    private val getUserSettings: GetUserSettingsUseCase,
    private val setPassword: SetPasswordUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Each authenticated event from the authentication use case emits Finish, closing the screen.
     */
    private val onAuthenticated: SharedFlow<Authentication.Authenticated> = authentication.onAuthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * updateFlow is not collected on its own; its effects run only as part of loadingState.
     */
    private val updateFlow = setPassword.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emitSuccess() }

    /**
     * Settings failures are reported here only; outcomes without data are skipped, so the last
     * loaded settings are kept.
     */
    private val settingsState: StateFlow<Settings?> = getUserSettings.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(null)

    /**
     * The latest outcome from either the settings load or the password call decides the flag.
     */
    private val loadingState: StateFlow<Boolean> = merge(getUserSettings.flow, updateFlow)
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * onStart starts the settings load each time collection begins; update creates the form from
     * the first settings and copies in the loading flag.
     */
    override val state: StateFlow<State> = combine(_state, settingsState, loadingState) { state, settings, isLoading ->
        state.update(settings, isLoading)
    }
        .onStart { launchLogged { getUserSettings(Request.load()) } }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) {
        when (action) {
            is Action.PasswordChanged -> updateForm {
                // Only the password field is revalidated; the confirmation's match result stays as
                // it was until the confirmation changes or Submit runs.
                copy(password = password.update(action.value).validate(autoValidate))
            }
            is Action.ConfirmPasswordChanged -> updateForm {
                // The confirmation is checked against the password text of the same form.
                copy(confirmPassword = confirmPassword.update(action.value).validateConfirmation(password.text, autoValidate))
            }
            is Action.Submit -> onSubmitClicked()
        }
    }

    private fun onSubmitClicked() {
        // Submit validates both fields and switches autoValidate on; the result is null while no
        // form exists yet.
        val form = updateForm {
            copy(
                password = password.validate(),
                confirmPassword = confirmPassword.validateConfirmation(password.text, true),
                autoValidate = true,
            )
        }
        // The reset code comes from the Arguments parcelable stored in the saved state under its
        // bundle key.
        val code = savedStateHandle.get<Arguments>(Arguments::class.java.bundleKey)?.code
        when {
            // A missing form or code goes to emitError as an illegal-state error; this branch
            // comes first, so the branches below see a non-null form.
            form == null || code == null -> emitError(Error.IllegalState())
            form.isValid -> launchLogged { setPassword(PasswordContracts.SetPassword.Request(code, form.password.text)) }
            else -> emitError(Error.Data.ValidationFailed)
        }
    }

    /**
     * The form is first taken from state, since _state holds none until the first edit. For
     * example, after the settings load, state has a form but _state's form is null, so the block
     * runs on state's form and stores the result, and later edits use _state's own form. With no
     * form anywhere, it returns null and changes nothing.
     */
    private fun updateForm(block: Form.() -> Form): Form? =
        state.value.form?.let { form -> _state.updateAndGet { current -> current.copy(form = (current.form ?: form).block()) }.form }

    /**
     * The order is the message, then the login route, then Finish.
     */
    private fun emitSuccess() = emit(
        Effect.DisplayMessage(
            getConfirmationMessage(R.string.reset_password.toUiText(), R.string.success_set_password.toUiText())
        ),
        Effect.NavigateToLogin,
        Effect.Finish,
    )

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Illegal-state and unauthorized errors also close the screen after the message.
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
    }

    /**
     * Exceptions from block are logged instead of propagating out of the launched coroutine.
     */
    private fun launchLogged(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                e.log(this@SetPasswordViewModel)
            }
        }
    }

    /**
     * The match with the password is chained through onSuccess after the field's own validator,
     * and the validate flag is passed to both.
     */
    private fun de.tortanix.ui.text.TextField.validateConfirmation(password: String, validate: Boolean) =
        validate(validate).onSuccess { it.validateIfPasswordEquals(password, validate) }
}
