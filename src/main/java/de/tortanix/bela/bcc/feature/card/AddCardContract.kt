/*
 * Contract of the add-card screen. The link code arrives as arguments, the view sends Actions, and
 * the view model keeps State. It answers with Effects: opening the holder or mobile dialogs,
 * showing messages or closing.
 */
package de.tortanix.bela.bcc.feature.card

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.bela.bcc.domain.model.Card
import kotlinx.parcelize.Parcelize

object AddCardContract {

    /**
     * The code of the link the card was handed out with.
     */
    @Parcelize
    data class Arguments(val code: String) : Parcelable

    /**
     * The card found by the code, completed with holder and verified mobile number before it is
     * added.
     */
    data class State(
        internal val code: String?,
        val card: Card? = null,
        val cardHolder: String? = null,
        val mobileNumber: String? = null,
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object ClickCardHolder : Action
        data class CardHolderChanged(val value: String) : Action
        data object ClickMobileNumber : Action
        data class MobileNumberConfirmed(val value: String) : Action
        data object ClickSubmit : Action
    }

    sealed interface Effect {
        data class NavigateToCardHolder(val cardHolder: String?) : Effect
        data class NavigateToMobileNumber(val mobileNumber: String?) : Effect
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
    }
}

/**
 * Merges loaded data without dropping user input. Entered holder and mobile values win over the
 * card's own, and a null card keeps the previous one. Example: a card naming A with an entered
 * holder B keeps B.
 */
internal fun AddCardContract.State.update(card: Card?, isLoading: Boolean) = copy(
    card = card ?: this.card,
    cardHolder = cardHolder ?: card?.cardHolder,
    mobileNumber = mobileNumber ?: card?.mobileNumber,
    isLoading = isLoading,
)
