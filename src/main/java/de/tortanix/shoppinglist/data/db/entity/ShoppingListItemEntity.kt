/*
 * Room row for one shopping list item, keyed by items_id and tied to its list by list_id. Its
 * position is stored as item_order, while prefix, image, amount and unit may be null.
 */
package de.tortanix.shoppinglist.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.shoppinglist.data.db.dao.DatabaseConstants

@Entity(tableName = DatabaseConstants.ITEMS_TABLE)
data class ShoppingListItemEntity(
    @PrimaryKey
    @ColumnInfo(name = "items_id")
    val id: String,
    @ColumnInfo(name = "list_id")
    val listId: String,
    val name: String,
    val prefix: String?,
    @ColumnInfo(name = "is_checked")
    val isChecked: Boolean,
    @ColumnInfo(name = "item_order")
    val order: Int,
    val image: String?,
    val amount: Double?,
    val unit: String?
)
