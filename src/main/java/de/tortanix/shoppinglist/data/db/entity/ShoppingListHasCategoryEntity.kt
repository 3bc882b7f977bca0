/*
 * Join rows linking shopping lists to categories; the two ids form the primary key, so each pair
 * is stored at most once.
 */
package de.tortanix.shoppinglist.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import de.tortanix.shoppinglist.data.db.dao.DatabaseConstants

@Entity(
    tableName = DatabaseConstants.SHOPPING_LIST_HAS_CATEGORY_TABLE,
    primaryKeys = ["list_id", "category_id"]
)
data class ShoppingListHasCategoryEntity(
    @ColumnInfo(name = "list_id")
    val listId: String,
    @ColumnInfo(name = "category_id")
    val categoryId: String
)
