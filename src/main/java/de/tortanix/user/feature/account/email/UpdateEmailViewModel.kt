/*
 * Loads the account to learn the current address and validates the form. Once a submit has
 * happened, it validates on each change, and it sends the update only when both fields pass.
 * Outcomes of the account load and of the update become effects inside their flows, and both feed
 * one loading flag; these flows are read only through state. Success shows a confirmation and
 * closes; an error closes the screen only when it is illegal-state or unauthorized.
 */
package de.tortanix.user.feature.account.email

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
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.onSuccess
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.GetAccountUseCase
import de.tortanix.user.domain.usecase.UpdateEmailUseCase
import de.tortanix.user.feature.R
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.email.UpdateEmailContract.Action
import de.tortanix.user.feature.account.email.UpdateEmailContract.Effect
import de.tortanix.user.feature.account.email.UpdateEmailContract.Form
import de.tortanix.user.feature.account.email.UpdateEmailContract.State
import de.tortanix.user.feature.validation.EmailDiffersValidator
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
 * Requests a new e-mail address; it takes effect once confirmed with the code the server mails to it.
 */
@HiltViewModel
class UpdateEmailViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val getAccount: GetAccountUseCase,
    private val updateEmail: UpdateEmailUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * This closes the screen whenever authentication reports the customer as signed out; the
     * values of the shared flow are not read here.
     */
    private val onUnauthenticated: SharedFlow<Authentication.Anonymous> = authentication.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    private val updateFlow = updateEmail.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emitSuccess() }

    /**
     * Outcomes without data are skipped, so the last loaded account stays in place.
     */
    private val accountState: StateFlow<Account?> = getAccount.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(null)

    /**
     * updateFlow runs only inside this merge. The spinner follows whichever flow emitted last: if
     * the account load reports done while an update is still running, the flag reads false until
     * the update emits again.
     */
    private val loadingState: StateFlow<Boolean> = merge(getAccount.flow, updateFlow)
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * Starting the collection loads the account. currentEmail exists only in this combined copy,
     * not in _state, because update sets it here.
     */
    override val state: StateFlow<State> = combine(_state, accountState, loadingState) { state, account, isLoading ->
        state.update(account, isLoading)
    }
        .onStart { launchLogged { getAccount(Request.load()) } }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) {
        when (action) {
            is Action.EmailChanged -> updateForm {
                // autoValidate is passed as the validate flag, which is false until the first
                // submit and true after it.
                copy(email = email.update(action.value).validateEmail(autoValidate))
            }
            is Action.ConfirmEmailChanged -> updateForm {
                // The repeat is compared with the new-address text held in the form at this
                // moment.
                copy(confirmEmail = confirmEmail.update(action.value).validateConfirmation(email.text, autoValidate))
            }
            is Action.Submit -> onSubmitClicked()
        }
    }

    private fun onSubmitClicked() {
        eventLogger.onClickUpdateEmail()
        // This validates both fields with the flag on and switches autoValidate on, so edits after
        // a failed submit are checked at once.
        val form = updateForm {
            copy(
                email = email.validateEmail(true),
                confirmEmail = confirmEmail.validateConfirmation(email.text, true),
                autoValidate = true,
            )
        }
        when {
            // The returned form is the one just stored, so isValid sees the errors this submit
            // produced; an invalid form sends no request and shows the validation-failed error.
            form.isValid -> launchLogged { updateEmail(form.toRequest()) }
            else -> emitError(Error.Data.ValidationFailed)
        }
    }

    /**
     * updateAndGet applies the change atomically on _state and returns the resulting form, so the
     * caller reads exactly what it wrote.
     */
    private fun updateForm(block: Form.() -> Form): Form =
        _state.updateAndGet { it.copy(form = it.form.block()) }.form

    private fun emitSuccess() = emit(
        Effect.DisplayMessage(
            getConfirmationMessage(R.string.email.toUiText(), R.string.success_update_email.toUiText())
        ),
        Effect.Finish,
    )

    /**
     * Every error shows a message, but only illegal-state and unauthorized errors also close the
     * screen, leaving the form open for another try otherwise.
     */
    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
    }

    private fun launchLogged(block: suspend () -> Unit) {
        // Results come back through the use case flows; an exception is caught and only logged.
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                e.log(this@UpdateEmailViewModel)
            }
        }
    }

    /** The new address must differ from the current one, once that is known. */
    private fun TextField.validateEmail(validate: Boolean) = validate(validate).onSuccess { field ->
        state.value.currentEmail?.let { field.validate(EmailDiffersValidator(it), validate) } ?: field
    }

    /**
     * The mandatory check runs first, and only when it passes is the repeat compared with the new
     * address.
     */
    private fun TextField.validateConfirmation(email: String, validate: Boolean) =
        validate(validate).onSuccess { it.validateIfEmailEquals(email, validate) }
}
