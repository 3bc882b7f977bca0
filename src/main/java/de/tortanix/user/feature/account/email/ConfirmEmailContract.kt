/*
 * Holds the state, actions, effects and navigation arguments of the e-mail confirmation screen,
 * where Cancel is the only user action.
 */
package de.tortanix.user.feature.account.email

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.feature.R
import kotlinx.parcelize.Parcelize

object ConfirmEmailContract {

    /**
     * ConfirmEmailBinding.setState does not read title; it sets the same string resource on its
     * own.
     */
    data class State(
        val title: UiText = R.string.confirm_email.toUiText(),
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object Cancel : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
    }

    /** The code of the confirmation mail's link. */
    @Parcelize
    data class Arguments(val code: String) : Parcelable
}
