/*
 * MVI contract of the update prompt: State keeps the latest version answer, the two Actions answer
 * the dialog, and Effects finish, show a message or open the store.
 */
package de.tortanix.version.feature

import de.tortanix.app.ui.message.Message
import de.tortanix.version.domain.model.Version

object UpdateAppContract {

    data class State(
        val version: Version? = null,
    )

    sealed class Action {
        object ClickUpdate : Action()
        object ClickCancel : Action()
    }

    sealed class Effect {
        object Finish : Effect()
        data class DisplayMessage(val message: Message) : Effect()
        object NavigateToPlayStore : Effect()
    }
}
