/*
 * Defines the logout dialog's contract. State holds the texts and loading flag that the binding
 * renders, and its defaults describe the idle confirmation prompt. Action carries the two user
 * choices, and Effect lists one-off outcomes: finishing the screen or showing a Message.
 */
package de.tortanix.user.feature.account.logout

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.feature.R

object LogoutContract {

    data class State(
        val title: UiText = R.string.logout.toUiText(),
        val message: UiText? = R.string.hint_logout.toUiText(),
        val positiveButton: UiText = R.string.action_logout.toUiText(),
        val negativeButton: UiText = R.string.action_cancel.toUiText(),
        val isLoading: Boolean = false
    )

    sealed interface Action {
        data object Logout : Action
        data object Cancel : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}
