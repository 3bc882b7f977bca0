/*
 * Holds the rename screen's state, form, actions and effects. It also holds update, which builds
 * the form from the loaded method the first time one is available.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.feature.validation.MandatoryTextFieldValidator
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.UserSepa
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.wallet.feature.R

object RenamePaymentMethodContract {

    /** The form is built from the payment method once it is loaded. */
    data class State(
        val title: UiText = R.string.rename_payment_method.toUiText(),
        val form: Form? = null,
        val isLoading: Boolean = false,
    )

    data class Form(
        val id: String,
        val name: TextField,
        val autoValidate: Boolean = false,
    ) {
        /**
         * This is only meaningful after validation has set or cleared the name's error.
         */
        val isValid: Boolean get() = name.error == null

        /**
         * The name is trimmed, so "  Main  " is sent as "Main".
         */
        fun toRequest() = UserPaymentMethodContracts.UpdatePaymentMethod.Request(id = id, name = name.text.trim())
    }

    sealed interface Action {
        data class NameChanged(val value: String) : Action
        data object Submit : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
    }
}

internal fun RenamePaymentMethodContract.State.update(paymentMethod: UserPaymentMethod?, isLoading: Boolean) = copy(
    form = form ?: paymentMethod?.let {
        RenamePaymentMethodContract.Form(
            id = it.id,
            name = TextField((it as? UserSepa)?.nameOfBank ?: it.name, R.string.name.toUiText(), validator = MandatoryTextFieldValidator()),
        )
    },
    isLoading = isLoading,
)
