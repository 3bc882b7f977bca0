/*
 * State, actions and effects of the web screen. A page counts as loading while progress is below
 * MAX_PROGRESS, so the default progress of 0 starts the screen in loading.
 */
package de.tortanix.web.feature

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText

object WebContract {

    data class State(
        val title: UiText? = null,
        val progress: Int = 0,
    ) {
        val isLoading: Boolean get() = progress < MAX_PROGRESS
    }

    sealed class Action {
        data class ChangeProgress(val progress: Int) : Action()
        object Refresh : Action()
    }

    sealed class Effect {
        data class DisplayMessage(val message: Message) : Effect()
        object Finish : Effect()
        object Refresh : Effect()
    }

    const val MAX_PROGRESS = 100
}
