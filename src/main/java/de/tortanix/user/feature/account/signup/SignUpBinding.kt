/*
 * Wires the sign-up screen's views to a single action callback and renders a screen state back
 * onto those views. setup is meant to be called once to attach listeners, which turn typed text,
 * checkbox toggles and clicks into Action values passed to onEvent. setState can then be called
 * for each new State. It sets the app bar, locks the controls while loading, and hands the
 * optional Form to the second overload, which fills each field. The two directions share only the
 * view binding, and neither function keeps state of its own.
 */
package de.tortanix.user.feature.account.signup

import androidx.core.widget.addTextChangedListener

import de.tortanix.ui.text.setClearIcon
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.update
import de.tortanix.ui.text.updateText
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setVisible
import de.tortanix.user.feature.account.signup.SignUpContract.Action
import de.tortanix.user.feature.account.signup.SignUpContract.Form
import de.tortanix.user.feature.account.signup.SignUpContract.State
import de.tortanix.user.feature.databinding.ContentSignUpBinding

/***********************************************************************************************************************
 * S E T U P
 **********************************************************************************************************************/

fun ContentSignUpBinding.setup(
        onEvent: (Action) -> Unit,
        onSubmit: () -> Unit,
) {
    // Choice fields report a click action instead of text, and their clear icon resets the choice
    // by sending null.
    tilSalutation.editText?.setOnClickListener { onEvent(Action.ClickSalutation) }
    tilSalutation.setClearIcon { onEvent(Action.SalutationChanged(null)) }
    tilTitle.editText?.setOnClickListener { onEvent(Action.ClickTitle) }
    tilTitle.setClearIcon { onEvent(Action.TitleChanged(null)) }
    // Each text field forwards its full current content as a string on every change, not just the
    // edited part.
    tilFirstName.editText?.addTextChangedListener { onEvent(Action.FirstNameChanged(it.toString())) }
    tilLastName.editText?.addTextChangedListener { onEvent(Action.LastNameChanged(it.toString())) }
    tilEmail.editText?.addTextChangedListener { onEvent(Action.EmailChanged(it.toString())) }
    tilConfirmEmail.editText?.addTextChangedListener { onEvent(Action.ConfirmEmailChanged(it.toString())) }
    tilPassword.editText?.addTextChangedListener { onEvent(Action.PasswordChanged(it.toString())) }
    tilConfirmPassword.editText?.addTextChangedListener { onEvent(Action.ConfirmPasswordChanged(it.toString())) }
    tilSecurityQuestion.editText?.setOnClickListener { onEvent(Action.ClickSecurityQuestion) }
    tilSecurityQuestion.setClearIcon { onEvent(Action.SecurityQuestionChanged(null)) }
    tilSecurityAnswer.editText?.addTextChangedListener { onEvent(Action.SecurityAnswerChanged(it.toString())) }
    tilConfirmSecurityAnswer.editText?.addTextChangedListener {
        onEvent(Action.ConfirmSecurityAnswerChanged(it.toString()))
    }
    // Only the new checked value is passed on, and the button argument is ignored.
    checkbox.setOnCheckedChangeListener { _, checked -> onEvent(Action.AcceptTermsChanged(checked)) }
    buttonPrivacyPolicy.setOnClickListener { onEvent(Action.ClickPrivacyPolicy) }
    buttonTerms.setOnClickListener { onEvent(Action.ClickTermsAndConditions) }
    // The Submit action goes through onEvent before onSubmit runs, so both callbacks fire on every
    // click of an enabled button.
    buttonSubmit.setOnClickListener {
        onEvent(Action.Submit)
        onSubmit()
    }
}


/***********************************************************************************************************************
 * S E T   S T A T E
 **********************************************************************************************************************/

fun ContentSignUpBinding.setState(state: State) {
    // Container
    appbar.setTitle(state.title)
    appbar.setSubtitle(state.subtitle)
    // The progress bar is visible exactly while loading, matching the disabled controls below.
    appbar.progressBar.setVisible(state.isLoading)

    // Controls
    val isEnabled = !state.isLoading
    tilSalutation.isEnabled = isEnabled
    tilTitle.isEnabled = isEnabled
    tilFirstName.isEnabled = isEnabled
    tilLastName.isEnabled = isEnabled
    tilEmail.isEnabled = isEnabled
    tilConfirmEmail.isEnabled = isEnabled
    tilPassword.isEnabled = isEnabled
    tilConfirmPassword.isEnabled = isEnabled
    tilSecurityQuestion.isEnabled = isEnabled
    tilSecurityAnswer.isEnabled = isEnabled
    tilConfirmSecurityAnswer.isEnabled = isEnabled
    checkbox.isEnabled = isEnabled
    buttonPrivacyPolicy.isEnabled = isEnabled
    buttonTerms.isEnabled = isEnabled
    buttonSubmit.isEnabled = isEnabled

    // A null form hides the form container in the overload below.
    setState(state.form)
}

fun ContentSignUpBinding.setState(form: Form?) {
    // Visibility is set before the null check, so a null form still hides the container; its
    // fields then keep the values last rendered.
    this.form.setVisible(form != null)
    form ?: return

    tilSalutation.update(form.salutation)
    tilTitle.update(form.title)
    tilFirstName.update(form.firstName)
    tilLastName.update(form.lastName)
    tilEmail.update(form.email)
    tilConfirmEmail.update(form.confirmEmail)
    tilPassword.update(form.password)
    tilConfirmPassword.update(form.confirmPassword)
    tilSecurityQuestion.update(form.securityQuestion)
    tilSecurityAnswer.update(form.securityAnswer)
    tilConfirmSecurityAnswer.update(form.confirmSecurityAnswer)
    checkbox.update(form.acceptTerms)
    tvPasswordHint.showWithText(form.passwordMessage)
    buttonPrivacyPolicy.updateText(form.policyLabel)
    buttonTerms.updateText(form.termsLabel)
    // The submit button's label comes from form.action, which is separate from the Action type
    // sent when the button is clicked.
    buttonSubmit.updateText(form.action)
}
