/*
 * Defines the login screen's state, form, actions and effects. AskForReplaceDevice carries a token
 * to the device list, and Retry carries that token back to log in again.
 */
package de.tortanix.user.feature.account.login

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.feature.R
import de.tortanix.user.feature.validation.EmailValidator
import de.tortanix.user.feature.validation.MandatoryTextFieldValidator

object LoginContract {

    /**
     * form is nullable, so a state can show no form at all; the default holds an empty one.
     */
    data class State(
        val title: UiText = R.string.login.toUiText(),
        val subtitle: UiText? = null,
        val isLoading: Boolean = false,
        val form: Form? = Form(),
    )

    data class Form(
        val email: TextField = TextField(label = R.string.email.toUiText(), validator = EmailValidator(mandatory = true)),
        val password: TextField = TextField(label = R.string.password.toUiText(), validator = MandatoryTextFieldValidator()),
        val autoValidate: Boolean = false,
        val submitText: UiText = R.string.action_login.toUiText(),
    ) {
        /**
         * This reflects only the errors of the last validation.
         */
        val isValid: Boolean
            get() = email.error == null && password.error == null

        /**
         * The e-mail is trimmed, but the password is sent as typed, so any spaces stay part of it.
         */
        fun toRequest(): AuthContracts.Login.Request =
            AuthContracts.Login.Request.CredentialsRequest(email.text.trim(), password.text)
    }

    sealed interface Action {
        data class EmailChanged(val value: String) : Action
        data class PasswordChanged(val value: String) : Action
        data object Submit : Action
        data object ClickResetPassword : Action
        data object ClickSignUp : Action
        /**
         * The token comes from the device list's result once a device has been removed.
         */
        data class Retry(val token: String) : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        data class AskForReplaceDevice(val token: String) : Effect
        data object NavigateToResetPassword : Effect
        data object NavigateToSignUp : Effect
    }
}
