/*
 * Defines what the message detail screen exchanges: launch arguments with the message id, the
 * rendered state, the delete action, and effects to show text, close or report an update.
 */
package de.tortanix.message.feature.detail

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import kotlinx.parcelize.Parcelize

object MessageDetailsContract {

    @Parcelize
    data class Arguments(val id: String) : Parcelable

    /** Sent back to the list when the message was read or deleted. */
    @Parcelize
    data object Result : Parcelable

    /**
     * title and message stay null until a message loads; the view model's initial state sets
     * isLoading to true.
     */
    data class State(
        val id: String? = null,
        val title: UiText? = null,
        val message: com.urbanairship.messagecenter.Message? = null,
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object ClickDelete : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
        data object Updated : Effect
    }
}
