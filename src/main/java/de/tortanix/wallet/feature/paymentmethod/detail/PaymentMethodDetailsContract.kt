/*
 * Defines the data shared by the payment method details screen. State is what the screen renders,
 * Arguments carries the method id in, Action is what the fragment reports, and Effect is each
 * one-shot command the view model sends back. Effects cover a message, closing the screen, or
 * opening the rename, delete or activate dialog for the same id.
 */
package de.tortanix.wallet.feature.paymentmethod.detail

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.Details
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.wallet.feature.R
import kotlinx.parcelize.Parcelize

object PaymentMethodDetailsContract {

    /**
     * The defaults stand for a screen with a generic title, no subtitle, no detail rows and no
     * loading indicator, before any method is known.
     */
    data class State(
        val title: UiText = R.string.payment_method.toUiText(),
        val subtitle: UiText? = null,
        val details: List<Details> = emptyList(),
        val isLoading: Boolean = false,
    )

    @Parcelize
    data class Arguments(val id: String) : Parcelable

    sealed interface Action {
        data object Refresh : Action
        data object ClickDelete : Action
        data object ClickRename : Action
        data object ClickActivate : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data class NavigateToRename(val id: String) : Effect
        data class NavigateToDelete(val id: String) : Effect
        data class NavigateToActivate(val id: String) : Effect
        data object Finish : Effect
    }
}
