/*
 * Holds the Bonial web screen's contract: the State it renders, the Actions it accepts and the
 * one-off Effects it emits.
 */
package de.tortanix.bonial.feature.web

import de.tortanix.app.ui.message.Message
import de.tortanix.bonial.data.api.dto.OfferDto
import de.tortanix.ui.text.UiText

object BonialContract {
    /**
     * progress is read by update in BonialMapper, where any value from 1 to 99 keeps isLoading
     * true.
     */
    data class State(
        val title: UiText? = null,
        val subtitle: UiText? = null,
        val url: String? = null,
        val isLoading: Boolean = false,
        val progress: Int = 0
    )

    sealed interface Action {
        data object Refresh : Action
        data class ProgressChanged(val progress: Int) : Action
        data object ClickChangeSubscription : Action
        data class ClickOfferAction(val offer: OfferDto) : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        data object NavigateToSubscription : Effect
    }
}
