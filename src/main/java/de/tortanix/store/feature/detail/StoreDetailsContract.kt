/*
 * MVI types of the store details screen: the store id passed in as arguments, the state that
 * setState renders, the actions from the menu, refresh and contact rows, and one-off effects that
 * show a message, close the screen, or open email, dialer or website.
 */
package de.tortanix.store.feature.detail

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.store.feature.Map
import de.tortanix.ui.Details
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText
import kotlinx.parcelize.Parcelize

object StoreDetailsContract {

    /**
     * Parcelable so it can travel in a Bundle to the screen.
     */
    @Parcelize
    data class Arguments(val id: String) : Parcelable

    /** [favoriteIcon] is null until it is known whether the store is the favourite one. */
    data class State(
        val id: String? = null,
        val title: UiText? = null,
        val mapMarker: Map.Marker? = null,
        val details: List<Details> = emptyList(),
        val favoriteIcon: UiImage? = null,
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object Refresh : Action
        data object ClickToggleSubscription : Action
        data class ClickEmail(val email: String) : Action
        data class ClickPhoneNumber(val phone: String) : Action
        data class ClickWebsite(val website: String) : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
        data class NavigateToEmail(val email: String) : Effect
        data class NavigateToDialNumber(val phone: String) : Effect
        data class NavigateToWebsite(val website: String) : Effect
    }
}
