/*
 * Defines the news detail screen's arguments, rendered state, refresh and link actions, and the
 * effects to show text, close, or open a URL.
 */
package de.tortanix.news.feature.detail

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.Details
import de.tortanix.ui.text.UiText
import kotlinx.parcelize.Parcelize

object NewsDetailsContract {

    @Parcelize
    data class Arguments(val id: String) : Parcelable

    /**
     * details holds the built rows and stays empty until news arrive.
     */
    data class State(
        val id: String? = null,
        val title: UiText? = null,
        val details: List<Details> = emptyList(),
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object Refresh : Action
        data class ClickUrl(val url: String) : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
        data class NavigateToUrl(val url: String) : Effect
    }
}
