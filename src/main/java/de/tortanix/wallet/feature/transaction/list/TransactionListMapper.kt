/*
 * Turns domain transactions and load results into the list screen's state and rows.
 * getListModifier picks how raw transactions are reduced before display. update folds a fresh load
 * result into an existing State. toItems formats each Transaction into the texts and icon an Item
 * carries.
 */
package de.tortanix.wallet.feature.transaction.list

import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import de.tortanix.util.isNotNullOrEmpty
import de.tortanix.wallet.domain.model.Transaction
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.feature.format
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.EmptyViewState
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Item
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.State
import de.tortanix.wallet.feature.transaction.model.getIconDrawableRes
import java.time.format.FormatStyle

fun State.getListModifier(): (List<Transaction>) -> List<Transaction> {
    // A search query takes precedence. While searchQuery is non-null, even an empty one, the
    // sorting order is ignored and only the query filter applies.
    return if (searchQuery != null) {
        TransactionQueryFilter.getModifier(searchQuery)
    } else {
        Sorting.getModifier(sortingOrder)
    }
}

fun State.update(
    items: List<Item>?,
    pm: UserPaymentMethod?,
    isLoading: Boolean,
): State {
    // Null arguments mean no new data. A null items list keeps the current rows, and a null
    // payment method or name keeps the current subtitle, so a loading update can pass nulls
    // without clearing the screen.
    return copy(
        subtitle = pm?.name?.toUiText() ?: subtitle,
        items = items ?: this.items,
        emptyViewState = when {
            // Loading wins over search, so the loading empty view shows even during a search. A
            // null or empty query falls through to Default.
            isLoading -> EmptyViewState.Loading
            searchQuery.isNotNullOrEmpty() -> EmptyViewState.Search
            else -> EmptyViewState.Default
        },
        isLoading = isLoading
    )
}

fun List<Transaction>.toItems(): List<Item> = map {
    it.toItem()
}

private fun Transaction.toItem() = Item(
    id = id,
    amount = currency.format(totalAmount).toUiText(),
    store = store.name.toUiText(),
    date = transactionTime.toUiText(
        dateStyle = FormatStyle.MEDIUM,
        timeStyle = FormatStyle.SHORT
    ),
    icon = status.getIconDrawableRes().toUiImage()
)
