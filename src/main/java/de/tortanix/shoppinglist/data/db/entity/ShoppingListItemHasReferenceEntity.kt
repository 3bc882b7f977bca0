/*
 * Links an item to a reference id, with the pair as primary key. The foreign key on
 * refer_to_item_id cascades deletes, so removing an item row also removes its reference rows.
 */
package de.tortanix.shoppinglist.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import de.tortanix.shoppinglist.data.db.dao.DatabaseConstants

@Entity(
    tableName = DatabaseConstants.ITEM_REFERENCES_TABLE,
    primaryKeys = ["refer_to_item_id", "reference_id"],
    foreignKeys = [ForeignKey(
        entity = ShoppingListItemEntity::class,
        parentColumns = ["items_id"],
        childColumns = ["refer_to_item_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class ShoppingListItemHasReferenceEntity(
    @ColumnInfo(name = "refer_to_item_id")
    val itemId: String,
    @ColumnInfo(name = "reference_id")
    val referenceId: String
)
