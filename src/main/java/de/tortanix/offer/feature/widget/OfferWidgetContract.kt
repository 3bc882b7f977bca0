/*
 * Declares the offers widget's state, item, action and effect types. The header title and action
 * text are nullable and default to string resources. The state also carries the items and the
 * loading flag.
 */
package de.tortanix.offer.feature.widget

import de.tortanix.app.ui.message.Message
import de.tortanix.offer.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

object OfferWidgetContract {

    data class State(
        val title: UiText? = R.string.offers.toUiText(),
        val actionText: UiText? = R.string.action_leaflets.toUiText(),
        val items: List<Item> = emptyList(),
        val isLoading: Boolean = false,
    )

    data class Item(
        val id: String,
        val title: UiText,
        val text: UiText?,
        val image: UiImage?,
    )

    sealed interface Action {
        data object Refresh : Action

        /**
         * Refers to the clicked offer by its position in the list.
         */
        data class ClickItem(val index: Int) : Action

        data object ClickLeaflets : Action
    }

    sealed interface Effect {
        /**
         * Carries the same list position as ClickItem, not an offer id.
         */
        data class NavigateToOffer(val index: Int) : Effect

        data object NavigateToLeaflets : Effect

        data class DisplayMessage(val message: Message) : Effect
    }
}
