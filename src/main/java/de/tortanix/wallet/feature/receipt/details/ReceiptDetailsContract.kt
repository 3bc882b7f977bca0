/*
 * Declares the MVI types of the receipt details screen: the parcelable id argument, the State the
 * view renders, the single user action, and the effects the fragment handles.
 */
package de.tortanix.wallet.feature.receipt.details

import android.graphics.Bitmap
import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import kotlinx.parcelize.Parcelize

object ReceiptDetailsContract {

    @Parcelize
    data class Arguments(val id: String) : Parcelable

    /**
     * id is null when the screen got no Arguments, and the view model then reports an
     * illegal-state error instead of loading.
     */
    data class State(
        val id: String?,
        val subtitle: UiText? = null,
        val bitmap: Bitmap? = null,
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object Refresh : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}
