/*
 * Declares the actions the store widget accepts, the one-off effects it sends out and the state it
 * renders. StoreWidgetViewModel handles Action in onEvent and produces State and Effect.
 */
package de.tortanix.store.feature.widget

import de.tortanix.app.ui.message.Message
import de.tortanix.merchant.domain.model.Store
import de.tortanix.store.feature.Map
import de.tortanix.store.feature.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

object StoreWidgetContract {

    sealed interface Action {
        data object Refresh : Action
        data object Click : Action
        data object ClickAction : Action
    }

    sealed interface Effect {
        data object NavigateToStoreList : Effect
        data class NavigateToStore(val store: Store) : Effect
        data class DisplayMessage(val message: Message) : Effect
    }

    /**
     * Every field but actionText starts null, so a default State carries only the change-store
     * action text.
     */
    data class State(
        val title: UiText? = null,
        val text1: UiText? = null,
        val text2: UiText? = null,
        val mapMarker: Map.Marker? = null,
        val actionText: UiText? = R.string.action_change_store.toUiText(),
        val isLoading: Boolean = false,
    )
}
