/*
 * Validates a new mobile number and sends it to the update use case; success opens the
 * confirm-code dialog and closes this screen. The account load starts when state gets a collector
 * and supplies the current number that an unchanged entry is checked against. Outcomes of the
 * account load and of the update come back through their use-case flows, where failures and
 * successes become effects and the latest loading flag is folded into the exposed state.
 */
package de.tortanix.user.feature.account.mobile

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
import de.tortanix.ui.text.validation.onSuccess
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.GetAccountUseCase
import de.tortanix.user.domain.usecase.UpdateMobileUseCase
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.mobile.UpdateMobileContract.Action
import de.tortanix.user.feature.account.mobile.UpdateMobileContract.Effect
import de.tortanix.user.feature.account.mobile.UpdateMobileContract.Form
import de.tortanix.user.feature.account.mobile.UpdateMobileContract.State
import de.tortanix.user.feature.validation.MobileNumberDiffersValidator
import de.tortanix.whitelabel.domain.model.Authentication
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
 * Requests a new mobile number; it takes effect once confirmed with the code the server texts to it.
 */
@HiltViewModel
class UpdateMobileViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val getAccount: GetAccountUseCase,
    private val updateMobile: UpdateMobileUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Each unauthenticated event from the authentication use case emits Finish, closing the
     * screen.
     */
    private val onUnauthenticated: SharedFlow<Authentication.Anonymous> = authentication.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * updateFlow is not collected on its own; its effects run only as part of loadingState.
     */
    private val updateFlow = updateMobile.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emitSuccess() }

    /**
     * Load failures are reported here only, not again in loadingState; outcomes without data are
     * skipped, so the last loaded account is kept.
     */
    private val accountState: StateFlow<Account?> = getAccount.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(null)

    /**
     * Both flows feed one flag, and the latest outcome from either of them decides it.
     */
    private val loadingState: StateFlow<Boolean> = merge(getAccount.flow, updateFlow)
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * onStart launches the account load each time collection of this combined flow starts; update
     * copies the account's number and the loading flag over the form kept in _state.
     */
    override val state: StateFlow<State> = combine(_state, accountState, loadingState) { state, account, isLoading ->
        state.update(account, isLoading)
    }
        .onStart { launchLogged { getAccount(Request.load()) } }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) {
        when (action) {
            is Action.MobileNumberChanged -> updateForm {
                // validateMobileNumber reads currentMobileNumber from state, not _state, because
                // only the combined state carries it; while it is null only the field's own
                // validator applies.
                copy(mobileNumber = mobileNumber.update(action.value).validateMobileNumber(autoValidate))
            }
            is Action.Submit -> onSubmitClicked()
        }
    }

    private fun onSubmitClicked() {
        // The click is logged before validation, so invalid attempts are logged too.
        eventLogger.onClickUpdateMobile()
        // Submit validates with true and switches autoValidate on, so later typing revalidates the
        // field.
        val form = updateForm { copy(mobileNumber = mobileNumber.validateMobileNumber(true), autoValidate = true) }
        when {
            // An invalid number sends no request and reports ValidationFailed instead.
            form.isValid -> launchLogged { updateMobile(form.toRequest()) }
            else -> emitError(Error.Data.ValidationFailed)
        }
    }

    private fun updateForm(block: Form.() -> Form): Form =
        _state.updateAndGet { it.copy(form = it.form.block()) }.form

    /**
     * The confirm dialog is requested before Finish closes this screen.
     */
    private fun emitSuccess() = emit(Effect.NavigateToConfirmMobile, Effect.Finish)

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
                e.log(this@UpdateMobileViewModel)
            }
        }
    }

    /** The new number must differ from the current one, once that is known. */
    private fun TextField.validateMobileNumber(validate: Boolean) = validate(validate).onSuccess { field ->
        state.value.currentMobileNumber?.let { field.validate(MobileNumberDiffersValidator(it), validate) } ?: field
    }
}
