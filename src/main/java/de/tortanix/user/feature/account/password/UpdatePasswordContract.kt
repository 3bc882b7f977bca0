/*
 * Declares the state, user actions and one-off effects of the update-password screen, plus the
 * State.update reducer that the view model applies to each combined settings and loading value.
 */
package de.tortanix.user.feature.account.password

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.Settings
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.user.feature.R
import de.tortanix.user.feature.validation.MandatoryTextFieldValidator

object UpdatePasswordContract {

    data class State(
        val form: Form? = null,
        val isLoading: Boolean = false,
    )

    data class Form(
        val oldPassword: TextField = TextField(
            label = R.string.current_password.toUiText(),
            validator = MandatoryTextFieldValidator(),
        ),
        val password: TextField,
        val confirmPassword: TextField = confirmPasswordField(),
        val autoValidate: Boolean = false,
    ) {
        /**
         * True only if none of the three fields holds an error. It reads the errors left by the
         * last validation, so Submit validates every field before checking it.
         */
        val isValid: Boolean
            get() = oldPassword.error == null && password.error == null && confirmPassword.error == null

        /**
         * Sends only the current and the new password; the confirmation is not part of the
         * request.
         */
        fun toRequest() = PasswordContracts.UpdatePassword.Request(oldPassword.text, password.text)
    }

    sealed interface Action {
        data class OldPasswordChanged(val value: String) : Action
        data class PasswordChanged(val value: String) : Action
        data class ConfirmPasswordChanged(val value: String) : Action
        data object Submit : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}

internal fun UpdatePasswordContract.State.update(settings: Settings?, isLoading: Boolean) = copy(
    form = form ?: settings?.let { UpdatePasswordContract.Form(password = it.toNewPasswordField(R.string.new_password)) },
    isLoading = isLoading,
)
