/*
 * Types for the campaign widget: actions from its clicks and a refresh, effects for navigation and
 * messages, and the state the mapper fills and the view draws.
 */
package de.tortanix.campaign.feature.widget

import de.tortanix.app.ui.message.Message
import de.tortanix.campaign.domain.model.Campaign
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText
import de.tortanix.wallet.domain.model.UserCard

object CampaignWidgetContract {
    /**
     * Click opens the campaign, ClickParticipate joins it and ClickTransactions opens the card's
     * transactions, as the view model handles them.
     */
    sealed interface Action {
        data object Refresh : Action
        data object Click : Action
        data object ClickParticipate : Action
        data object ClickTransactions : Action
    }

    sealed interface Effect {
        data object NavigateToLogin : Effect
        /**
         * Carries the card whose transactions should open.
         */
        data class NavigateToTransactions(val paymentMethod: UserCard) : Effect
        data class NavigateToCampaign(val campaign: Campaign) : Effect
        data class DisplayMessage(val message: Message) : Effect
    }

    /**
     * Without a card the teaser and the participate action show; with one the participation text,
     * the balance and the transactions action.
     */
    data class State(
        val title: UiText? = null,
        val subtitle: UiText? = null,
        val text: UiText? = null,
        val image: UiImage? = null,
        val balance: UiText? = null,
        val participateText: UiText? = null,
        val transactionsText: UiText? = null,
        val isLoading: Boolean = false,
        val isVisible: Boolean = false,
    )
}
