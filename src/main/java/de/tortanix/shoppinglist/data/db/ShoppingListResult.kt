package de.tortanix.shoppinglist.data.db

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import de.tortanix.shoppinglist.data.db.entity.ShoppingListCategoryEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListHasCategoryEntity

/**
 * Relation of a ShoppingList with a possible ShoppingListCategory
 */
data class ShoppingListResult(
    @Embedded val list: ShoppingListEntity,
    @Relation(
        parentColumn = "list_id",
        entityColumn = "category_id",
        associateBy = Junction(ShoppingListHasCategoryEntity::class)
    )
    val category : ShoppingListCategoryEntity?,
)
