/*
 * Holds the state, form, actions, effects and arguments of the set-password screen, plus the
 * mapper that builds the form from the loaded settings.
 */
package de.tortanix.user.feature.account.password

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.TextField
import de.tortanix.user.domain.model.Settings
import kotlinx.parcelize.Parcelize

object SetPasswordContract {

    data class State(
        val form: Form? = null,
        val isLoading: Boolean = false,
    )

    /**
     * password has no default, because its rule depends on the settings.
     */
    data class Form(
        val password: TextField,
        val confirmPassword: TextField = confirmPasswordField(),
        val autoValidate: Boolean = false,
    ) {
        val isValid: Boolean
            get() = password.error == null && confirmPassword.error == null
    }

    sealed interface Action {
        data class PasswordChanged(val value: String) : Action
        data class ConfirmPasswordChanged(val value: String) : Action
        data object Submit : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        data object NavigateToLogin : Effect
    }

    /** The code of the reset mail's link. */
    @Parcelize
    data class Arguments(val code: String) : Parcelable
}

/**
 * The form is built only while none exists, so later settings emissions never replace what was
 * typed; with null settings and no form it stays null.
 */
internal fun SetPasswordContract.State.update(settings: Settings?, isLoading: Boolean) = copy(
    form = form ?: settings?.let { SetPasswordContract.Form(password = it.toNewPasswordField()) },
    isLoading = isLoading,
)
