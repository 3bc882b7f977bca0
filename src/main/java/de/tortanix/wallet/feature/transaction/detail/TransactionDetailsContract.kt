/*
 * Declares the transaction details screen's MVI types: the transaction id argument, the State with
 * detail rows, actions for receipt clicks, refresh and returns, and effects for closing, messages,
 * and opening a receipt or the return code.
 */
package de.tortanix.wallet.feature.transaction.detail

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.Details
import de.tortanix.ui.text.UiText
import kotlinx.parcelize.Parcelize

object TransactionDetailsContract {

    @Parcelize
    data class Arguments(val id: String) : Parcelable

    data class State(
        val id: String?,
        val subtitle: UiText? = null,
        val details: List<Details> = emptyList(),
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data class ClickReceipt(val id: String) : Action
        data object Refresh : Action
        /**
         * ClickReturn carries no data, while the matching NavigateToReturnCode effect carries an
         * id.
         */
        data object ClickReturn : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        data class NavigateToReceipt(val id: String) : Effect
        /**
         * The fragment passes id as the code argument of the return-code screen.
         */
        data class NavigateToReturnCode(val id: String) : Effect
    }
}
