/*
 * Defines the add-payment-method chooser's state, rows, actions and effects.
 */
package de.tortanix.wallet.feature.paymentmethod.supported

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.wallet.feature.R

internal object SupportedPaymentMethodListContract {

    data class State(
        val title: UiText = R.string.add_payment_method.toUiText(),
        val items: List<Item> = emptyList(),
        val isLoading: Boolean = false,
    )

    /** [code] names the supported payment method. */
    data class Item(
        val code: String,
        val name: UiText,
    )

    sealed interface Action {
        /**
         * The view model looks index up in its loaded list of methods, so items must keep that
         * list's order.
         */
        data class ClickItem(val index: Int) : Action
        data object Cancel : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        /**
         * code is the chosen method's code, handed on to the SEPA form.
         */
        data class NavigateToAddSepa(val code: String) : Effect
        data object Finish : Effect
    }
}
