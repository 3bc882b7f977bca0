/*
 * Declares everything the offer pager screen exchanges: launch arguments, screen state, one item
 * per page, empty-view texts, user actions and one-off effects. By default, State starts with the
 * offers title, no target index, no items, the default empty message and loading off.
 */
package de.tortanix.offer.feature.pager

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.offer.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView
import kotlinx.parcelize.Parcelize

object OfferPagerContract {

    /** The pager opens at [index], or at the offer [offerId] once the offers are there. */
    @Parcelize
    data class Arguments(
        val index: Int? = null,
        val offerId: String? = null,
    ) : Parcelable

    /**
     * index is the page the pager is asked to show, and null means no jump.
     */
    data class State(
        val title: UiText = R.string.offers.toUiText(),
        val index: Int? = null,
        val items: List<Item> = emptyList(),
        val emptyViewState: EmptyViewState = EmptyViewState.Default,
        val isLoading: Boolean = false,
    )

    data class Item(
        val id: String,
        val title: UiText,
        val text: UiText?,
        val description: UiText?,
        val image: UiImage?,
    )

    /**
     * Both cases share the info icon and differ only in their message text.
     */
    sealed class EmptyViewState(text: UiText) : EmptyView.State(
        text = text,
        image = R.drawable.ic_info.toUiImage()
    ) {
        data object Default : EmptyViewState(R.string.msg_offers_empty.toUiText())
        data object Loading : EmptyViewState(R.string.msg_offers_loading.toUiText())
    }

    sealed interface Action {
        /**
         * The index in PageChanged and ClickAction is a page position in the pager, not an offer
         * id.
         */
        data class PageChanged(val index: Int) : Action
        data object Refresh : Action
        data class ClickAction(val index: Int) : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
    }
}
