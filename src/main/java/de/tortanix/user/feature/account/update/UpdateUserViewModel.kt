/*
 * Runs the personal-data edit screen: it loads the account, keeps the form the user edits, and
 * submits only the personal fields. The published state combines the locally edited state, the
 * latest loaded account and a loading flag, and collecting it starts the account load. Actions
 * arrive in onEvent, which edits the form through updateForm or emits dialogs whose callbacks feed
 * new actions back into onEvent.
 */
package de.tortanix.user.feature.account.update

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.ui.dialog.DatePicker
import de.tortanix.app.ui.dialog.OptionsDialog
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.getDisplayText
import de.tortanix.ui.text.orEmpty
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.GetAccountUseCase
import de.tortanix.user.domain.usecase.UpdateUserUseCase
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.update.UpdateUserContract.Action
import de.tortanix.user.feature.account.update.UpdateUserContract.Effect
import de.tortanix.user.feature.account.update.UpdateUserContract.Form
import de.tortanix.user.feature.account.update.UpdateUserContract.State
import de.tortanix.user.feature.getDialogOptions
import de.tortanix.user.feature.getDisplayText
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import java.time.LocalDate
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
 * Changes the personal data (salutation, title, name, date of birth) of the signed-in customer.
 */
@HiltViewModel
class UpdateUserViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val getAccount: GetAccountUseCase,
    private val updateUser: UpdateUserUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Every event on this flow emits Finish, closing the screen.
     */
    private val onUnauthenticated: SharedFlow<Authentication.Anonymous> = authentication.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * These side effects run only while the flow is collected, and its only collector here is
     * loadingState through merge.
     */
    private val updateFlow = updateUser.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emit(Effect.Finish) }

    /**
     * Failures are reported, then dropped by mapNotNull along with any outcome without data, so
     * the flow keeps the last loaded account instead of falling back to null.
     */
    private val accountState: StateFlow<Account?> = getAccount.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(null)

    /**
     * The most recent outcome from either stream decides the flag; a finished load followed by a
     * running update gives true.
     */
    private val loadingState: StateFlow<Boolean> = merge(getAccount.flow, updateFlow)
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    /**
     * Holds the user's edits; its form stays null until the first edit copies the account-built
     * form in through updateForm.
     */
    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * Each change to the local state, the account or the loading flag produces a new State, and
     * each start of collection requests the account again.
     */
    override val state: StateFlow<State> = combine(_state, accountState, loadingState) { state, account, isLoading ->
        state.update(account, isLoading)
    }
        .onStart { launchLogged { getAccount(Request.load()) } }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) {
        when (action) {
            is Action.ClickSalutation -> withForm { form ->
                emit(Effect.DisplayDialog(OptionsDialog(form.salutation.label, form.salutation.options.getDialogOptions()) {
                    // getOrNull turns an index outside the options into null, clearing the
                    // salutation instead of throwing.
                    onEvent(Action.SalutationChanged(form.salutation.options.getOrNull(it)))
                }))
            }
            is Action.SalutationChanged -> updateForm {
                copy(salutation = salutation.update(action.value?.getDisplayText().orEmpty()).update(action.value).validate(autoValidate))
            }
            is Action.ClickTitle -> withForm { form ->
                emit(Effect.DisplayDialog(OptionsDialog(form.title.label, form.title.options.getDialogOptions()) {
                    onEvent(Action.TitleChanged(form.title.options.getOrNull(it)))
                }))
            }
            is Action.TitleChanged -> updateForm {
                copy(title = title.update(action.value?.getDisplayText().orEmpty()).update(action.value).validate(autoValidate))
            }
            is Action.FirstNameChanged -> updateForm { copy(firstName = firstName.update(action.value).validate(autoValidate)) }
            is Action.LastNameChanged -> updateForm { copy(lastName = lastName.update(action.value).validate(autoValidate)) }
            is Action.ClickDateOfBirth -> withForm { form ->
                val date = form.dateOfBirth
                // The picker opens on the chosen date, else the latest allowed date, else today;
                // with no date and no maximum it opens on today.
                emit(Effect.DisplayDialog(DatePicker(date.date ?: date.maxDate ?: LocalDate.now(), date.minDate, date.maxDate) {
                    onEvent(Action.DateOfBirthChanged(it))
                }))
            }
            is Action.DateOfBirthChanged -> updateForm {
                copy(dateOfBirth = dateOfBirth.update(action.value?.getDisplayText().orEmpty()).update(action.value).validate(autoValidate))
            }
            is Action.Submit -> onSubmitClicked()
        }
    }

    /**
     * Logs the attempt, then validates all five personal fields and turns on autoValidate in one
     * update; the request is sent only if that updated form has no errors.
     */
    private fun onSubmitClicked() {
        eventLogger.onUpdateUser()
        val form = updateForm {
            copy(
                salutation = salutation.validate(),
                title = title.validate(),
                firstName = firstName.validate(),
                lastName = lastName.validate(),
                dateOfBirth = dateOfBirth.validate(),
                autoValidate = true,
            )
        }
        when {
            form == null -> emitError(Error.IllegalState())
            // form is the result of updateAndGet, so validity is judged on the freshly validated
            // fields.
            form.isValid -> launchLogged { updateUser(form.toRequest()) }
            else -> emitError(Error.Data.ValidationFailed)
        }
    }

    private fun withForm(block: (Form) -> Unit) = state.value.form?.let(block) ?: emitError(Error.IllegalState())

    /**
     * The published form is only a seed: the block runs on _state's form when it has one, else on
     * that seed, so the first edit copies the account-built form into _state. It returns the new
     * form, or null when no form exists yet.
     */
    private fun updateForm(block: Form.() -> Form): Form? =
        state.value.form?.let { form -> _state.updateAndGet { current -> current.copy(form = (current.form ?: form).block()) }.form }

    /**
     * Every error shows a message; illegal-state and unauthorized errors also close the screen.
     */
    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
    }

    /**
     * Runs the block in viewModelScope and logs any throwable instead of letting it propagate.
     */
    private fun launchLogged(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                e.log(this@UpdateUserViewModel)
            }
        }
    }
}
