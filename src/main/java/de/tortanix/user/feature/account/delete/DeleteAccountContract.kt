/*
 * State, actions and effects of the delete dialog. Delete starts without a security answer,
 * SecurityAnswer carries the text typed in the question dialog for a retry, and
 * AskForSecurityAnswer carries the server's question for that dialog.
 */
package de.tortanix.user.feature.account.delete

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.feature.R

object DeleteAccountContract {

    data class State(
        val title: UiText = R.string.delete_account.toUiText(),
        val message: UiText = R.string.hint_delete_account.toUiText(),
        val positiveButton: UiText = R.string.action_delete.toUiText(),
        val negativeButton: UiText = R.string.action_cancel.toUiText(),
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object Delete : Action
        data class SecurityAnswer(val answer: String) : Action
        data object Cancel : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        data class AskForSecurityAnswer(val question: String) : Effect
    }
}
