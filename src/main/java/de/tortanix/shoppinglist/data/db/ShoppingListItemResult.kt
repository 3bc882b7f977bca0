package de.tortanix.shoppinglist.data.db

import androidx.room.Embedded
import androidx.room.Relation
import de.tortanix.shoppinglist.data.db.entity.ShoppingListItemEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListItemHasReferenceEntity

/**
 * Relation of a ShoppingListItem with its references
 */
data class ShoppingListItemResult(
    @Embedded
    val item: ShoppingListItemEntity,
    @Relation(
        parentColumn = "items_id",
        entityColumn = "refer_to_item_id",
        entity = ShoppingListItemHasReferenceEntity::class
    )
    val references: List<ShoppingListItemHasReferenceEntity>,
)
