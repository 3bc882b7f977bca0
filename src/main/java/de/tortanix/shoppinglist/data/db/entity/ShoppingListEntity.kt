/*
 * Room row of a shopping list, keyed by list_id; created is stored as text, and last_modified
 * defaults to the time the object is built.
 */
package de.tortanix.shoppinglist.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.shoppinglist.data.db.dao.DatabaseConstants

@Entity(tableName = DatabaseConstants.SHOPPING_LISTS_TABLE)
data class ShoppingListEntity(
    @PrimaryKey
    @ColumnInfo(name = "list_id")
    val id: String,
    val title: String,
    val description: String?,
    val created: String?,
    val archived: Boolean,
    @ColumnInfo(name = "last_modified")
    val lastModified: Long = System.currentTimeMillis()
)
