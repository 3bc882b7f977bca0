/*
 * Contract for the leaflet pager screen: the leaflet id it is opened with, the pages and selection
 * it draws, and its actions and effects.
 */
package de.tortanix.leaflet.feature.pager

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText
import kotlinx.parcelize.Parcelize

object LeafletPagerContract {

    /**
     * Parcelable so it can travel in a bundle; the view model reads it back from saved state.
     */
    @Parcelize
    data class Arguments(
        val leafletId: String,
    ) : Parcelable

    data class State(
        val title: UiText? = null,
        val subtitle: UiText? = null,
        val index: Int = 0,
        val items: List<Item> = emptyList(),
        val isLoading: Boolean = false,
    )

    data class Item(
        val number: Int,
        val text: UiText,
        val image: UiImage,
    )

    sealed interface Action {
        data class PageChanged(val index: Int) : Action
        data object Refresh : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
    }
}
