/*
 * Defines the state, user actions and one-off effects of the dialog that lists payment methods for
 * checkout; the view model produces State and Effect and consumes Action.
 */
package de.tortanix.wallet.feature.paymentmethod.checkout

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodListContract

object CheckoutPaymentMethodListContract {

    data class State(
        val title: UiText = R.string.choose_payment_method.toUiText(),
        val items: List<PaymentMethodListContract.Item> = emptyList(),
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object Cancel : Action
        /**
         * index is the position in State.items; an index outside the list is treated as an error.
         */
        data class ClickPaymentMethod(val index: Int) : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        /** A null id shows the payment code without a payment method. */
        data class NavigateToPaymentCode(val paymentMethodId: String?) : Effect
        data object Finish : Effect
    }
}
