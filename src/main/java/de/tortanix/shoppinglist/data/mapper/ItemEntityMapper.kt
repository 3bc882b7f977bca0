/*
 * Turns stored item results back into domain items, sorted by their stored order.
 */
package de.tortanix.shoppinglist.data.mapper

import de.tortanix.shoppinglist.data.db.ShoppingListItemResult
import de.tortanix.shoppinglist.domain.model.Item

object ItemEntityMapper {
    fun mapToItemList(results: List<ShoppingListItemResult>): List<Item>? =
        results.map { mapToItem(it) }.sortedBy { it.order }

    /**
     * Only the first reference becomes productId; without references it is null.
     */
    fun mapToItem(result: ShoppingListItemResult) = with(result.item) {
        Item(
            id = id,
            name = name,
            prefix = prefix,
            isChecked = isChecked,
            order = order,
            image = image,
            productId = result.references.firstOrNull()?.referenceId,
            amount = amount,
            unit = unit
        )
    }
}
