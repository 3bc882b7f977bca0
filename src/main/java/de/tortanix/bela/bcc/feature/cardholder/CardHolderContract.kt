/*
 * Contract of the holder dialog. The card's current holder comes in as arguments, and the view
 * sends edits and submit. A confirmed name goes back to the add-card screen as a parcelable
 * Result.
 */
package de.tortanix.bela.bcc.feature.cardholder

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.bela.bcc.feature.R
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.toUiText
import de.tortanix.user.feature.validation.NameValidator
import kotlinx.parcelize.Parcelize

object CardHolderContract {

    /**
     * The holder the card names so far, if any.
     */
    @Parcelize
    data class Arguments(val cardHolder: String?) : Parcelable

    /**
     * Handed back to the card: the holder entered.
     */
    @Parcelize
    data class Result(val cardHolder: String) : Parcelable

    data class State(
        val form: Form = Form(),
    )

    /**
     * The field validates with NameValidator(true), and autoValidate starts false.
     */
    data class Form(
        val cardHolder: TextField = TextField(
            label = R.string.bbc_card_holder.toUiText(),
            validator = NameValidator(true),
        ),
        val autoValidate: Boolean = false,
    ) {
        /**
         * Valid only while the holder field reports no error.
         */
        val isValid: Boolean
            get() = cardHolder.error == null
    }

    sealed interface Action {
        data class CardHolderChanged(val value: String) : Action
        data object ClickSubmit : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data class CardHolderConfirmed(val cardHolder: String) : Effect
        data object Finish : Effect
    }
}
