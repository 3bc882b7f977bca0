/*
 * Holds the update-password form and runs the change. A settings load starts whenever the state
 * starts being collected. The first settings build the form, user edits go into _state, and
 * combine merges both with a loading flag into the state the fragment draws. Submit validates
 * every field and then calls the update use case. Its outcome, like a settings failure, becomes
 * message and Finish effects.
 */
package de.tortanix.user.feature.account.password

import androidx.lifecycle.viewModelScope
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
import de.tortanix.user.domain.usecase.UpdatePasswordUseCase
import de.tortanix.user.feature.R
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.password.UpdatePasswordContract.Action
import de.tortanix.user.feature.account.password.UpdatePasswordContract.Effect
import de.tortanix.user.feature.account.password.UpdatePasswordContract.Form
import de.tortanix.user.feature.account.password.UpdatePasswordContract.State
import de.tortanix.user.feature.validation.PasswordDiffersValidator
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
 * Changes the password of the signed-in customer; the new one must differ from the current one.
 */
@HiltViewModel
class UpdatePasswordViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val getUserSettings: GetUserSettingsUseCase,
    private val updatePassword: UpdatePasswordUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Emits Finish for each Anonymous value delivered, so the screen closes once the customer is
     * signed out.
     */
    private val onUnauthenticated: SharedFlow<Authentication.Anonymous> = authentication.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * A failure shows its message and may finish; a success shows a confirmation and finishes.
     * This flow is cold, so these effects fire only while loadingState collects it.
     */
    private val updateFlow = updatePassword.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emitSuccess() }

    /**
     * A failed load is reported here. Outcomes without data are dropped, so the value stays null
     * until a load succeeds.
     */
    private val settingsState: StateFlow<Settings?> = getUserSettings.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(null)

    /**
     * Merges the raw settings flow rather than settingsState, so a settings failure is reported
     * once while its loading flag still counts. mapLatest keeps whichever outcome came last: a
     * finished settings load (false) followed by a running update (true) gives true.
     */
    private val loadingState: StateFlow<Boolean> = merge(getUserSettings.flow, updateFlow)
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * _state holds only the user's edits. The form built from settings exists only in the combined
     * value until updateForm copies it into _state on the first edit.
     */
    override val state: StateFlow<State> = combine(_state, settingsState, loadingState) { state, settings, isLoading ->
        state.update(settings, isLoading)
    }
        .onStart { launchLogged { getUserSettings(Request.load()) } }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) {
        when (action) {
            is Action.OldPasswordChanged -> updateForm {
                copy(oldPassword = oldPassword.update(action.value).validate(autoValidate))
            }
            is Action.PasswordChanged -> updateForm {
                // Checks the new text with the field's own validator and against the form's
                // current old password.
                copy(password = password.update(action.value).validatePassword(oldPassword.text, autoValidate))
            }
            is Action.ConfirmPasswordChanged -> updateForm {
                copy(confirmPassword = confirmPassword.update(action.value).validateConfirmation(password.text, autoValidate))
            }
            is Action.Submit -> onSubmitClicked()
        }
    }

    /**
     * Forces validation of all three fields and sets autoValidate so that later edits keep
     * validating. A null form means no settings arrived; that is treated as an illegal state,
     * which shows a message and closes the screen. An invalid form shows a validation-failed
     * message.
     */
    private fun onSubmitClicked() {
        eventLogger.onClickUpdatePassword()
        val form = updateForm {
            copy(
                oldPassword = oldPassword.validate(),
                password = password.validatePassword(oldPassword.text, true),
                confirmPassword = confirmPassword.validateConfirmation(password.text, true),
                autoValidate = true,
            )
        }
        when {
            form == null -> emitError(Error.IllegalState())
            form.isValid -> launchLogged { updatePassword(form.toRequest()) }
            else -> emitError(Error.Data.ValidationFailed)
        }
    }

    /**
     * Returns null without writing anything while the combined state has no form. Otherwise it
     * applies block to _state's form, or to the settings-built form when _state has none yet, and
     * returns the result. updateAndGet applies the change atomically to the latest _state.
     */
    private fun updateForm(block: Form.() -> Form): Form? =
        state.value.form?.let { form -> _state.updateAndGet { current -> current.copy(form = (current.form ?: form).block()) }.form }

    /**
     * The confirmation is emitted before Finish, so the message is queued before the screen
     * closes.
     */
    private fun emitSuccess() = emit(
        Effect.DisplayMessage(
            getConfirmationMessage(R.string.update_password.toUiText(), R.string.success_update_password.toUiText())
        ),
        Effect.Finish,
    )

    /**
     * Every error shows its message; illegal-state and unauthorized errors also close the screen.
     */
    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
    }

    /**
     * Runs block in viewModelScope and logs any Throwable it throws against this view model
     * instead of letting it propagate.
     */
    private fun launchLogged(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                e.log(this@UpdatePasswordViewModel)
            }
        }
    }

    /**
     * Runs the field's own validator, then chains the PasswordDiffersValidator check against
     * oldPassword through onSuccess.
     */
    private fun de.tortanix.ui.text.TextField.validatePassword(oldPassword: String, validate: Boolean) =
        validate(validate).onSuccess { it.validate(PasswordDiffersValidator(oldPassword), validate) }

    private fun de.tortanix.ui.text.TextField.validateConfirmation(password: String, validate: Boolean) =
        validate(validate).onSuccess { it.validateIfPasswordEquals(password, validate) }
}
