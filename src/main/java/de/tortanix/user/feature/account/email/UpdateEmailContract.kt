/*
 * Defines the update-email screen's state, form, actions and effects. The form holds the new
 * address and its repeat, each with its own validator, and turns into the update request.
 * autoValidate marks that a submit has already happened.
 */
package de.tortanix.user.feature.account.email

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.model.contract.EmailContracts
import de.tortanix.user.feature.R
import de.tortanix.user.feature.validation.EmailValidator
import de.tortanix.user.feature.validation.MandatoryTextFieldValidator

object UpdateEmailContract {

    data class State(
        val currentEmail: String? = null,
        val form: Form = Form(),
        val isLoading: Boolean = false,
    )

    data class Form(
        val email: TextField = TextField(label = R.string.new_email.toUiText(), validator = EmailValidator(true)),
        val confirmEmail: TextField = TextField(
            label = R.string.confirm_email.toUiText(),
            validator = MandatoryTextFieldValidator(),
        ),
        val autoValidate: Boolean = false,
    ) {
        /**
         * This reflects only the errors stored by the last validation, which is why submit
         * validates both fields before reading it.
         */
        val isValid: Boolean
            get() = email.error == null && confirmEmail.error == null

        /**
         * Only the new address is sent, trimmed; the repeat field serves only the check in the
         * view model.
         */
        fun toRequest() = EmailContracts.UpdateEmail.Request(email.text.trim())
    }

    sealed interface Action {
        data class EmailChanged(val value: String) : Action
        data class ConfirmEmailChanged(val value: String) : Action
        data object Submit : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}

/**
 * A null account, or one without an e-mail, keeps the address already known instead of clearing
 * it.
 */
internal fun UpdateEmailContract.State.update(account: Account?, isLoading: Boolean) = copy(
    currentEmail = account?.user?.email ?: currentEmail,
    isLoading = isLoading,
)
