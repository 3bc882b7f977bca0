/*
 * Room row for a shopping list category, keyed by category_id.
 */
package de.tortanix.shoppinglist.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.shoppinglist.data.db.dao.DatabaseConstants

@Entity(tableName = DatabaseConstants.SHOPPING_LIST_CATEGORIES_TABLE)
data class ShoppingListCategoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "category_id")
    val id: String,
    val name: String
) {
    /**
     * Kept out of equals, hashCode and copy; set to the current time when the object is built.
     */
    var modified: Long = System.currentTimeMillis()
}
