/*
 * Declares the list screen's state, rows, empty-view texts, actions and effects. State exposes
 * listModifier, a function that maps a list of payment methods to another list.
 */
package de.tortanix.wallet.feature.paymentmethod.list

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.feature.R
import de.tortanix.whitelabel.domain.model.SortingOrder

object PaymentMethodListContract {

    /** A non-null [searchQuery] filters the list instead of sorting it. */
    data class State(
        val title: UiText = R.string.payment_methods.toUiText(),
        val items: List<Item> = emptyList(),
        val searchQuery: String? = null,
        val sortingOrder: SortingOrder = SortingOrder.DEFAULT,
        val emptyViewState: EmptyViewState = EmptyViewState.Loading,
        val isLoading: Boolean = false,
        val canAddPaymentMethod: Boolean = false,
    ) {
        /**
         * This is a getter, so getListModifier builds the modifier anew from this state on each
         * read.
         */
        internal val listModifier: (List<UserPaymentMethod>) -> List<UserPaymentMethod>
            get() = getListModifier()
    }

    /** [code] is the payment method's id. */
    data class Item(
        val code: String,
        val name: UiText,
        val iban: UiText?,
        val icon: UiImage,
    )

    /**
     * All three states share the card image and differ only in text: loading, no search hits, and
     * no methods at all.
     */
    sealed class EmptyViewState(text: UiText) : EmptyView.State(
        text = text,
        image = R.drawable.ic_card.toUiImage()
    ) {
        data object Loading : EmptyViewState(R.string.msg_payment_methods_loading.toUiText())

        data object Search : EmptyViewState(R.string.msg_payment_methods_not_found.toUiText())

        data object Default : EmptyViewState(R.string.msg_payment_methods_empty.toUiText())
    }

    sealed interface Action {
        /**
         * index is the adapter position of the clicked row within items.
         */
        data class ClickItem(val index: Int) : Action
        data object Refresh : Action
        data object SearchClosed : Action
        data class SearchSubmit(val query: String?) : Action
        data class SearchTextChanged(val query: String?) : Action
        data object ClickChangeSortingOrder : Action
        /**
         * The fragment sends this when the sorting dialog returns a choice.
         * ClickChangeSortingOrder, by contrast, only asks for that dialog to open.
         */
        data class UpdateSortingOrder(val sortingOrder: SortingOrder) : Action
        data object ClickAddPaymentMethod : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data class NavigateToPaymentMethod(val paymentMethod: UserPaymentMethod) : Effect
        /**
         * Carries the orders offered in the sorting dialog.
         */
        data class NavigateToSortingOrders(val sortingOrders: List<SortingOrder>) : Effect
        data object NavigateToAddPaymentMethod : Effect
        data object Finish : Effect
    }
}
