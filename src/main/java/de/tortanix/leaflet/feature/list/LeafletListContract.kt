/*
 * Screen contract for the leaflet list: the state the view draws, its row items, the three
 * empty-view messages, the user actions and the one-off effects the view model sends.
 */
package de.tortanix.leaflet.feature.list

import de.tortanix.app.ui.message.Message
import de.tortanix.bela.R
import de.tortanix.leaflet.domain.model.Leaflet
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView

object LeafletListContract {

    data class State(
        val title: UiText = R.string.leaflets.toUiText(),
        val subtitle: UiText? = null,
        val items: List<Item> = emptyList(),
        val emptyViewState: EmptyViewState = EmptyViewState.Default,
        val isLoading: Boolean = false,
    )

    data class Item(
        val id: String,
        val title: UiText,
        val text: UiText?,
        val image: UiImage?,
    )

    /**
     * Every empty state shares the info icon and differs only in its text.
     */
    sealed class EmptyViewState(text: UiText) : EmptyView.State(
        text = text,
        image = R.drawable.ic_info.toUiImage()
    ) {
        data object Default : EmptyViewState(R.string.msg_leaflets_empty.toUiText())
        data object Loading : EmptyViewState(R.string.msg_leaflets_loading.toUiText())
        data object NoSubscription : EmptyViewState(R.string.msg_leaflets_no_store.toUiText())
    }

    sealed interface Action {
        data object Refresh : Action
        /**
         * index is a position in the shown, store-filtered list, not in all loaded leaflets.
         */
        data class ClickItem(val index: Int) : Action
        data object ClickChangeSubscription : Action
    }

    sealed interface Effect {
        data class NavigateToLeaflet(val leaflet: Leaflet) : Effect
        /**
         * Sent after ClickChangeSubscription, once a store analytics event has been logged.
         */
        data object NavigateToSubscription : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}
