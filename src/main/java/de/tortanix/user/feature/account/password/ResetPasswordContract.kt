/*
 * Holds the state, form, actions and effects of the reset-password screen; the form can also hold
 * a security question and an answer field.
 */
package de.tortanix.user.feature.account.password

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.user.feature.R
import de.tortanix.user.feature.validation.EmailValidator

object ResetPasswordContract {

    data class State(
        val form: Form? = Form(),
        val isLoading: Boolean = false,
    )

    /**
     * The security question and its answer field appear once the server asks for the answer.
     */
    data class Form(
        val email: TextField = TextField(label = R.string.email.toUiText(), validator = EmailValidator(mandatory = true)),
        val securityQuestion: String? = null,
        val securityAnswer: TextField? = null,
        val autoValidate: Boolean = false,
    ) {
        /**
         * A missing answer field counts as valid, so the email alone decides until a question is
         * asked.
         */
        val isValid: Boolean
            get() = email.error == null && securityAnswer?.error == null

        /**
         * The email is trimmed, but the answer is sent as typed, or as null when none was asked.
         */
        fun toRequest() = PasswordContracts.ResetPassword.Request(email.text.trim(), securityAnswer?.text)
    }

    sealed interface Action {
        data class EmailChanged(val value: String) : Action
        /**
         * SecurityAnswerChanged carries the answer returned by the question dialog rather than
         * text typed on this screen.
         */
        data class SecurityAnswerChanged(val value: String) : Action
        data object Submit : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        /**
         * AskForSecurityAnswer carries the question text for the dialog.
         */
        data class AskForSecurityAnswer(val question: String) : Effect
    }
}
