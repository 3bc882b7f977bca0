/*
 * Drives the reset-password screen: actions edit a form held in a raw state flow, and a submit
 * validates it and launches the reset use case. Outcomes come back through the use case's flow
 * rather than from the call. A failure that needs a security answer stores the question, adds an
 * empty answer field and asks the screen for it, and the answer then resubmits the form at once.
 * Other failures clear the question and answer and show a message, while success shows a
 * confirmation and finishes. The published state merges the raw form with a loading flag taken
 * from the same outcome flow.
 */
package de.tortanix.user.feature.account.password

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.ResetPasswordUseCase
import de.tortanix.user.feature.R
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.validation.MandatoryTextFieldValidator
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getConfirmationMessage
import de.tortanix.whitelabel.feature.message.getMessage
import de.tortanix.whitelabel.feature.message.getMessageText
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
  authentication: AuthenticationUseCase,
  internal val resetPassword: ResetPasswordUseCase,
  private val eventLogger: UserEventLogger
) : MviViewModel<ResetPasswordContract.State, ResetPasswordContract.Action, ResetPasswordContract.Effect>() {

  // Shared eagerly so the screen finishes as soon as an authentication arrives.
  private val onUnauthorized: SharedFlow<Authentication.Authenticated> = authentication.onAuthenticated
    .onEach { emit(ResetPasswordContract.Effect.Finish) }
    .shareInEagerly()

  /**
   * Outcomes are handled here, not at the call site, and these side effects run only while the
   * flow is collected, which in this class happens through loadingState.
   */
  private val resetPasswordFlow: Flow<Outcome<PasswordContracts.ResetPassword.Success, Error>> = resetPassword.flow
    .onEach { if (it is Outcome.Failure) onFailure(it.error) }
    .onEach { if (it is Outcome.Success) emitSuccess(it.data) }

  /**
   * Reads false until the first outcome has been collected.
   */
  val loadingState: StateFlow<Boolean> = resetPasswordFlow
    .mapLatest { it.isLoading }
    .stateInWhileSubscribed(false)

  private val _state: MutableStateFlow<ResetPasswordContract.State> = mutableStateFlow()

  /**
   * A change to either the raw state or the loading flag yields a new published value through
   * update.
   */
  override val state: StateFlow<ResetPasswordContract.State> = _state
    .combine(loadingState, ::update)
    .stateInWhileSubscribed(_state)

  override fun onEvent(action: ResetPasswordContract.Action) {
    when (action) {
      is ResetPasswordContract.Action.EmailChanged -> onEmailChanged(action.value)
      is ResetPasswordContract.Action.SecurityAnswerChanged -> onSecurityAnswerChanged(action.value)
      is ResetPasswordContract.Action.Submit -> onSubmitClicked()
    }
  }

  override fun initialState() = ResetPasswordContract.State()

  // The function is applied to the raw value, not to the published state (which adds the loading flag).
  protected fun updateState(function: ResetPasswordContract.State.() -> ResetPasswordContract.State) =
    _state.updateAndGet { it.function() }

  /**
   * Returns the form as stored after the reducer, so callers submit exactly what was saved; with
   * no form the reducer is skipped and null comes back, which submitForm reports as an illegal
   * state.
   */
  private fun updateForm(reducer: ResetPasswordContract.Form.() -> ResetPasswordContract.Form) =
    updateState { copy(form = form?.reducer()) }.form

  @Deprecated("Move to mapper")
  internal fun emitSuccess(result: PasswordContracts.ResetPassword.Success) {
    // The confirmation message and Finish go out in one call, message first.
    emit(
      ResetPasswordContract.Effect.DisplayMessage(
        getConfirmationMessage(
          title = R.string.reset_password.toUiText(),
          text = R.string.success_reset_password.toUiText()
        )
      ),
      ResetPasswordContract.Effect.Finish
    )
  }

  private fun emitError(error: Error) {
    // An incorrect security answer gets its own text; every other error supplies its own message
    // text.
    val text = if (error is PasswordContracts.ResetPassword.Error.IncorrectAnswer) R.string.error_incorrect_security_answer.toUiText() else error.getMessageText()
    emit(ResetPasswordContract.Effect.DisplayMessage(error.getMessage(message = text)))
    // Illegal-state and unauthorized errors also close the screen after the message.
    emitIf(error.isIllegalState(), ResetPasswordContract.Effect.Finish)
    emitIf(error.isUnauthorized(), ResetPasswordContract.Effect.Finish)
  }

  private fun onEmailChanged(value: String) = updateForm {
    // Revalidates with the form's autoValidate flag, which the submit paths set to true.
    copy(email = email.update(value).validate(autoValidate))
  }

  /**
   * The answer comes once, from the security-question dialog, and submits the form at once. Email is
   * revalidated and autoValidate is switched on, as on a submit click.
   */
  private fun onSecurityAnswerChanged(value: String) {
    eventLogger.onSecurityAnswer()
    submitForm(
      updateForm {
        copy(
          email = email.validate(),
          securityAnswer = securityAnswer?.update(value)?.validate(autoValidate),
          autoValidate = true
        )
      }
    )
  }

  private fun onSecurityAnswerChangedSingleForm(value: String) = updateForm {
    copy(securityAnswer = securityAnswer?.update(value)?.validate(autoValidate))
  }

  private fun onSubmitClicked() {
    eventLogger.onClickResetPassword()
    submitForm(
      updateForm {
        // Here validate() runs without the flag on both fields; securityAnswer stays null until
        // the server asks for one, so it is skipped until then.
        copy(
          email = email.validate(),
          securityAnswer = securityAnswer?.validate(),
          autoValidate = true
        )
      }
    )
  }

  private fun submitForm(
    form: ResetPasswordContract.Form?
  ) = when {
    // A missing form counts as an illegal state; an invalid form only shows a validation message
    // and sends no request.
    form == null -> emitError(Error.IllegalState())
    form.isValid -> performReset(form.toRequest())
    else -> emitError(Error.Data.ValidationFailed)
  }

  private fun performReset(request: PasswordContracts.ResetPassword.Request) {
    // The call's result is not used here, since outcomes arrive through resetPassword.flow; a
    // thrown exception is only logged and no effect is emitted for it.
    viewModelScope.launch {
      try {
        resetPassword(request)
      } catch (e: Throwable) {
        e.log(this@ResetPasswordViewModel)
      }
    }
  }

  /**
   * Example: an email is submitted, the server answers SecurityAnswerRequired, the dialog's answer
   * resubmits, and an IncorrectAnswer then lands in the else branch, clearing question and answer
   * and showing the incorrect-answer text.
   */
  internal fun onFailure(result: Error) = when (result) {
    is PasswordContracts.ResetPassword.Error.SecurityAnswerRequired ->
      onSecurityAnswerRequired(result.securityQuestion)
    else -> {
      // With both cleared the form holds only the email again until SecurityAnswerRequired arrives
      // once more.
      updateForm { copy(securityQuestion = null, securityAnswer = null) }
      emitError(result)
    }
  }

  private fun onSecurityAnswerRequired(securityQuestion: String) {
    updateForm {
      // The new answer field starts empty and has no validator; the dialog's answer fills it
      // through onSecurityAnswerChanged.
      copy(
        securityQuestion = securityQuestion,
        securityAnswer = TextField(
          text = "",
          label = R.string.security_answer.toUiText(),
          validator = null
        )
      )
    }
    // The question travels in the effect as well as in the stored form.
    emit(ResetPasswordContract.Effect.AskForSecurityAnswer(securityQuestion))
  }

  private fun onSecurityAnswerRequiredSingleForm(securityQuestion: String) {
    updateForm {
      copy(
        securityQuestion = securityQuestion,
        securityAnswer = TextField(
          text = "",
          label = R.string.security_answer.toUiText(),
          validator = MandatoryTextFieldValidator()
        )
      )
    }
  }
}
