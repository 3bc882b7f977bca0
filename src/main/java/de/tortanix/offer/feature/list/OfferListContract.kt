/*
 * Defines the state, user actions and one-shot effects of the offer list screen. State holds the
 * title and subtitle, the mapped items, which empty-view message to show, and a loading flag.
 * Action carries user input, and Effect carries results to handle once, such as opening an Offer
 * or showing a Message.
 */
package de.tortanix.offer.feature.list

import de.tortanix.app.ui.message.Message
import de.tortanix.offer.domain.model.Offer
import de.tortanix.offer.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView

object OfferListContract {

    data class State(
        val title: UiText = R.string.offers.toUiText(),
        val subtitle: UiText? = null,
        val items: List<Item> = emptyList(),
        val emptyViewState: EmptyViewState = EmptyViewState.Default,
        val isLoading: Boolean = false
    )

    data class Item(
        val id: String,
        val title: UiText,
        val description: UiText?,
        val url: String?,
        val image: UiImage?
    )

    /**
     * Every subclass uses the same info image and differs only in its text.
     */
    sealed class EmptyViewState(text: UiText) :
        EmptyView.State(
            text = text,
            image = R.drawable.ic_info.toUiImage()
        ) {
        data object Default : EmptyViewState(R.string.msg_offers_empty.toUiText())
        data object Loading : EmptyViewState(R.string.msg_offers_loading.toUiText())
        /**
         * The mapper's update never selects Search; it picks only Loading or Default.
         */
        data object Search : EmptyViewState(R.string.msg_no_search_results.toUiText())
    }

    sealed interface Action {

        data object Refresh : Action

        /**
         * The index is a position in State.items, not an item id.
         */
        data class ClickItem(val index: Int) : Action

    }

    sealed interface Effect {

        data object Finish : Effect

        data class NavigateToOffer(val offer: Offer) : Effect

        data class DisplayMessage(val message: Message) : Effect

    }

}
