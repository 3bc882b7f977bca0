/*
 * Turns domain items into rows for the items table and the item reference table, tying each item
 * row to the given list id.
 */
package de.tortanix.shoppinglist.data.mapper

import de.tortanix.shoppinglist.data.db.entity.ShoppingListItemEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListItemHasReferenceEntity
import de.tortanix.shoppinglist.domain.model.Item

object ItemDomainMapper {
    fun mapToEntityList(items: List<Item>, listId: String): List<ShoppingListItemEntity> =
        items.map { mapToEntity(it, listId) }

    fun mapToEntity(item: Item, listId: String) = ShoppingListItemEntity(
        id = item.id,
        listId = listId,
        name = item.name,
        prefix = item.prefix,
        isChecked = item.isChecked,
        order = item.order,
        image = item.image,
        amount = item.amount,
        unit = item.unit
    )

    /**
     * Only items with a productId yield a row, so three items with one productId among them give
     * one reference row.
     */
    fun mapToItemHasReferenceEntityList(items: List<Item>): List<ShoppingListItemHasReferenceEntity> =
        items.mapNotNull { item ->
            item.productId?.let { ShoppingListItemHasReferenceEntity(item.id, it) }
        }
}
