/*
 * Runs the account deletion for the delete dialog. Each Delete or SecurityAnswer action starts the
 * use case, and its outcome flow drives the loading flag and the effects. A SecurityAnswerRequired
 * failure keeps the dialog open and asks for an answer, and a wrong answer only shows a message.
 * Any other failure, and a success, ends the dialog.
 */
package de.tortanix.user.feature.account.delete

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.DeleteAccountUseCase
import de.tortanix.user.feature.R
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.delete.DeleteAccountContract.Action
import de.tortanix.user.feature.account.delete.DeleteAccountContract.Effect
import de.tortanix.user.feature.account.delete.DeleteAccountContract.State
import de.tortanix.whitelabel.feature.message.getConfirmationMessage
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Deletes the account after confirmation; the server may first ask for the security answer.
 */
@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val deleteAccount: DeleteAccountUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * The effects fire as outcomes pass through while state is collected; the flag starts as
     * false.
     */
    private val loadingState: StateFlow<Boolean> = deleteAccount.flow
        .onEach { if (it is Outcome.Failure) onFailure(it.error) }
        .onEach { if (it is Outcome.Success) emitSuccess() }
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state = mutableStateFlow()
    override val state: StateFlow<State> = _state
        .combine(loadingState) { state, isLoading -> state.copy(isLoading = isLoading) }
        .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    override fun onEvent(action: Action) = when (action) {
        is Action.Delete -> {
            eventLogger.onClickDeleteAccount()
            // The first attempt sends no answer, and the server's reply decides whether one is
            // needed.
            delete(AccountContracts.Delete.Request(securityAnswer = null))
        }
        is Action.SecurityAnswer -> delete(AccountContracts.Delete.Request(securityAnswer = action.answer))
        is Action.Cancel -> {
            eventLogger.onClickCancel()
            emit(Effect.Finish)
        }
    }

    /**
     * A throw from the use case is caught and logged, not rethrown, and nothing is emitted for it
     * here.
     */
    private fun delete(request: AccountContracts.Delete.Request) {
        viewModelScope.launch {
            try {
                deleteAccount(request)
            } catch (e: Throwable) {
                e.log(this@DeleteAccountViewModel)
            }
        }
    }

    /**
     * Example: Delete fails with SecurityAnswerRequired, the question dialog opens and the answer
     * is sent. If the answer is wrong, the message shows and the dialog stays, so tapping Delete
     * starts over without an answer.
     */
    private fun onFailure(error: Error) = when (error) {
        is AccountContracts.Delete.Error.SecurityAnswerRequired -> emit(Effect.AskForSecurityAnswer(error.question))
        is AccountContracts.Delete.Error.IncorrectAnswer ->
            emit(Effect.DisplayMessage(error.getMessage(message = R.string.error_incorrect_security_answer.toUiText())))
        else -> emit(Effect.DisplayMessage(error.getMessage()), Effect.Finish)
    }

    /**
     * The message goes first, then Finish closes the dialog.
     */
    private fun emitSuccess() = emit(
        Effect.DisplayMessage(
            getConfirmationMessage(R.string.delete_account.toUiText(), R.string.success_delete_account.toUiText())
        ),
        Effect.Finish,
    )
}
