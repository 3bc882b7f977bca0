/*
 * Runs the security-question screen. The question comes from saved navigation arguments when the
 * initial state is built. onEvent routes each action to a handler that edits the form inside the
 * shared state flow or emits effects. Submitting validates the answer, enables autoValidate for
 * later edits, and then emits the answer with Finish or shows an error message.
 */
package de.tortanix.user.feature.account.securityquestion

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.data.Error
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.feature.R
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet

@HiltViewModel
class SecurityQuestionViewModel @Inject constructor(
  private val savedState: SavedStateHandle,
  private val eventLogger: UserEventLogger,
) : MviViewModel<SecurityQuestionContract.State, SecurityQuestionContract.Action, SecurityQuestionContract.Effect>() {

  private val _state = mutableStateFlow()
  override val state: StateFlow<SecurityQuestionContract.State> = _state
    .onStart {
      // This runs when a collector starts, so a screen opened without a question reports an
      // illegal state instead of showing an empty prompt.
      if (state.value.securityQuestion == null) {
        emitError(Error.IllegalState())
      }
    }
    .stateInWhileSubscribed(_state)

  override fun onEvent(action: SecurityQuestionContract.Action) {
    when (action) {
      is SecurityQuestionContract.Action.SecurityAnswerChanged -> onSecurityAnswerChanged(action.value)
      is SecurityQuestionContract.Action.Submit -> onSubmitClicked()
      is SecurityQuestionContract.Action.Cancel -> onCancelClicked()
    }
  }

  override fun initialState(): SecurityQuestionContract.State {
    // The arguments are looked up under the key derived from their class. Without them the
    // question is null and the title falls back to the generic string resource.
    val securityQuestion = savedState
      .get<SecurityQuestionContract.Arguments>(getBundleKey(SecurityQuestionContract.Arguments::class.java))
      ?.securityQuestion
    return SecurityQuestionContract.State(
      securityQuestion = securityQuestion,
      topBarTitle = securityQuestion?.toUiText()
        ?: R.string.security_question.toUiText(),
    )
  }

  // The update is computed from the backing state's current value.
  fun updateState(
    function: SecurityQuestionContract.State.() -> SecurityQuestionContract.State,
  ): SecurityQuestionContract.State = _state.updateAndGet { it.function() }

  private fun updateForm(
    function: SecurityQuestionContract.Form.() -> SecurityQuestionContract.Form,
  ): SecurityQuestionContract.Form? {
    // A null form stays null and null is returned, which submitForm reports as an illegal state.
    return updateState { copy(form = form?.function()) }.form
  }

  private fun emitError(error: Error) {
    emit(SecurityQuestionContract.Effect.DisplayMessage(error.getMessage()))

    // Finish is tied to the illegal-state and unauthorized checks. A validation failure only shows
    // the message.
    emitIf(error.isIllegalState, SecurityQuestionContract.Effect.Finish)
    emitIf(error.isUnauthorized, SecurityQuestionContract.Effect.Finish)
  }

  private fun onSecurityAnswerChanged(value: String) = updateForm {
    // autoValidate is passed as the flag and stays as the state holds it until a submit sets it to
    // true.
    copy(securityAnswer = securityAnswer.update(value).validate(autoValidate))
  }

  private fun onSubmitClicked() {
    eventLogger.onSecurityAnswer()

    updateForm {
      // autoValidate becomes true here, so later edits pass true to validate. The form returned by
      // this update is the one submitted.
      copy(securityAnswer = securityAnswer.validate(), autoValidate = true)
    }.also {
      submitForm(it)
    }
  }

  private fun onCancelClicked() {
    eventLogger.onClickCancel()

    emit(SecurityQuestionContract.Effect.Finish)
  }

  private fun submitForm(form: SecurityQuestionContract.Form?) {
    when {
      form == null -> emitError(Error.IllegalState())
      form.isValid -> emit(
        SecurityQuestionContract.Effect.SecurityAnswer(form.securityAnswer.text),
        SecurityQuestionContract.Effect.Finish
      )
      else -> emitError(Error.Data.ValidationFailed)
    }
  }
}
