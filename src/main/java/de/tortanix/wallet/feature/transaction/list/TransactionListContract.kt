/*
 * Declares the transaction list screen's MVI types. They cover an optional payment method filter
 * and the State with rows, search and sort settings. They also include three empty-view variants,
 * actions for clicks, refresh, search and sorting, and effects for closing, messages and opening
 * one transaction.
 */
package de.tortanix.wallet.feature.transaction.list

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView
import de.tortanix.wallet.feature.R
import de.tortanix.whitelabel.domain.model.SortingOrder
import kotlinx.parcelize.Parcelize

object TransactionListContract {

    /**
     * Without a payment method id the list holds all transactions of the customer.
     */
    @Parcelize
    data class Arguments(val paymentMethodId: String? = null) : Parcelable

    /**
     * Before any load, the defaults give the transactions title, no rows, no query and the default
     * empty view.
     */
    data class State(
        val title: UiText? = R.string.transactions.toUiText(),
        val subtitle: UiText? = null,
        val items: List<Item> = emptyList(),
        val searchQuery: String? = null,
        val sortingOrder: SortingOrder = Sorting.options.first(),
        val emptyViewState: EmptyViewState = EmptyViewState.Default,
        val isLoading: Boolean = false,
    )

    data class Item(
        val id: String,
        val amount: UiText,
        val store: UiText,
        val date: UiText,
        val icon: UiImage,
    )

    /**
     * Each variant fixes only its message text; all share the transactions icon.
     */
    sealed class EmptyViewState(text: UiText) : EmptyView.State(
        text = text,
        image = R.drawable.ic_transactions.toUiImage(),
    ) {
        data object Default : EmptyViewState(R.string.msg_transactions_empty.toUiText())
        data object Search : EmptyViewState(R.string.msg_transactions_search_empty.toUiText())
        data object Loading : EmptyViewState(R.string.msg_transactions_loading.toUiText())
    }

    sealed interface Action {
        /**
         * Refers to a row by its position in items, not by id; NavigateToTransaction carries the
         * id.
         */
        data class ClickItem(val index: Int) : Action
        data object Refresh : Action
        data object SearchClosed : Action
        data class SearchSubmit(val query: String?) : Action
        data class SearchTextChanged(val query: String?) : Action
        data object ClickChangeSortingOrder : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        data class NavigateToTransaction(val id: String) : Effect
    }
}
