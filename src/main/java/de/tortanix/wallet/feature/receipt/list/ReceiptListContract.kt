/*
 * Declares the receipt list screen's MVI types: the transaction id argument, the State with detail
 * rows, row clicks and refresh as actions, and effects for closing, showing messages and opening
 * one receipt.
 */
package de.tortanix.wallet.feature.receipt.list

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.Details
import de.tortanix.ui.text.UiText
import kotlinx.parcelize.Parcelize

object ReceiptListContract {

    @Parcelize
    data class Arguments(val transactionId: String) : Parcelable

    data class State(
        val transactionId: String?,
        val subtitle: UiText? = null,
        val details: List<Details> = emptyList(),
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        /**
         * Carries the clicked receipt's own id, which may be a return receipt's id, not the
         * transaction id.
         */
        data class ClickReceipt(val id: String) : Action
        data object Refresh : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        data class NavigateToReceipt(val id: String) : Effect
    }
}
