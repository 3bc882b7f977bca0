/*
 * Turns sorting orders into display items by looking up one string resource per SortingOrder value
 * and wrapping it as UiText; toItems keeps the input order, so item i describes order i.
 */
package de.tortanix.preferences.feature.sorting

import de.tortanix.preferences.feature.R
import de.tortanix.ui.text.toUiText
import de.tortanix.whitelabel.domain.model.SortingOrder

internal fun List<SortingOrder>.toItems(): List<SortingOrderContract.Item> =
    map { SortingOrderContract.Item(text = it.getText()) }

/**
 * The when lists every SortingOrder constant without an else branch, so adding a value to
 * SortingOrder breaks compilation here until that value gets its own string resource.
 */
internal fun SortingOrder.getText() = when (this) {
    SortingOrder.DEFAULT -> R.string.sorting_order_default
    SortingOrder.DISTANCE -> R.string.sorting_order_distance
    SortingOrder.NAME_ASC -> R.string.sorting_order_name_asc
    SortingOrder.NAME_DESC -> R.string.sorting_order_name_desc
    SortingOrder.DATE_ASC -> R.string.sorting_order_date_asc
    SortingOrder.DATE_DESC -> R.string.sorting_order_date_desc
    SortingOrder.AMOUNT_ASC -> R.string.sorting_order_amount_asc
    SortingOrder.AMOUNT_DESC -> R.string.sorting_order_amount_desc
    SortingOrder.STORE_ASC -> R.string.sorting_order_store_asc
    SortingOrder.STORE_DESC -> R.string.sorting_order_store_desc
}.toUiText()
