/*
 * Shares state, actions and effects between the delete and activate confirmation dialogs. A
 * subclass such as ActivateSepaViewModel fills State with its own texts, and the dialog only ever
 * reports Confirm or Cancel.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText

/**
 * The confirmation dialogs of the delete and activate screens.
 */
object ConfirmPaymentMethodContract {

    /**
     * message is nullable, and isLoading defaults to false, so a new State shows both buttons.
     */
    data class State(
        val title: UiText,
        val message: UiText?,
        val positiveButton: UiText,
        val negativeButton: UiText,
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object Confirm : Action
        data object Cancel : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
    }
}
