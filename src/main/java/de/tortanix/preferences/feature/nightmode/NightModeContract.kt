/*
 * Declares the night mode picker's state, rows, actions and effects. Rows hold only their label,
 * so a ClickItem index has to be mapped back to the mode list the rows were built from.
 */
package de.tortanix.preferences.feature.nightmode

import de.tortanix.app.ui.message.Message
import de.tortanix.preferences.domain.model.NightModeType
import de.tortanix.ui.text.UiText

object NightModeContract {

    data class State(
        val items: List<Item> = emptyList(),
    )

    data class Item(
        val text: UiText,
    )

    sealed class Action {
        data class ClickItem(val index: Int) : Action()
        object Cancel : Action()
    }

    sealed class Effect {
        data class DisplayMessage(val message: Message) : Effect()
        object Finish : Effect()
        data class Select(val nightMode: NightModeType) : Effect()
    }
}
