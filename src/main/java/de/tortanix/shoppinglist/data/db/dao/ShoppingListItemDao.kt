package de.tortanix.shoppinglist.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import de.tortanix.shoppinglist.data.db.ShoppingListItemResult
import de.tortanix.shoppinglist.data.db.entity.ShoppingListItemEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListItemHasReferenceEntity

@Dao
abstract class ShoppingListItemDao {
    /**
     * Transaction because each item's references are loaded by a second query, so both reads see
     * one state.
     */
    @Transaction
    @Query("SELECT * FROM ${DatabaseConstants.ITEMS_TABLE} WHERE list_id = :listId")
    abstract suspend fun getAllByListId(listId: String): List<ShoppingListItemResult>

    @Transaction
    @Query("SELECT * FROM ${DatabaseConstants.ITEMS_TABLE} WHERE items_id = :itemId")
    abstract suspend fun getById(itemId: String): ShoppingListItemResult?

    @Insert
    protected abstract suspend fun insertEntity(item: ShoppingListItemEntity)

    @Insert
    protected abstract suspend fun insertItemReferences(references: List<ShoppingListItemHasReferenceEntity>)

    /**
     * Insert all list items corresponding to one list.
     *
     * @param items all items for this list.
     * @param references the references inserted together with each item.
     */
    @Transaction
    open suspend fun insert(items: List<ShoppingListItemEntity>, references: List<ShoppingListItemHasReferenceEntity>) {
        items.forEach {
            insert(it, references.filter { reference -> reference.itemId == it.id })
        }
    }

    /**
     * Insert a single list item together with its references.
     *
     * @param item the item to insert.
     * @param references the references of this item.
     */
    @Transaction
    open suspend fun insert(item: ShoppingListItemEntity, references: List<ShoppingListItemHasReferenceEntity>) {
        // The item row is written before its references, in one transaction, so a failure on
        // either leaves neither stored.
        this.insertEntity(item)
        this.insertItemReferences(references)
    }

    /**
     * Replace all list items corresponding to one list.
     *
     * @param listId the list whose items are replaced.
     * @param items all items for this list.
     * @param references the references inserted together with each item.
     */
    @Transaction
    open suspend fun updateAll(listId: String, items: List<ShoppingListItemEntity>, references: List<ShoppingListItemHasReferenceEntity>) {
        // Delete and reinsert run in one transaction, so a failed insert leaves the old items of
        // the list in place.
        deleteByListId(listId)
        // With no items, nothing is inserted, references included, and the list is just emptied.
        if (items.isEmpty()) {
            return
        }
        insert(items, references)
    }

    @Transaction
    open suspend fun update(item: ShoppingListItemEntity, references: List<ShoppingListItemHasReferenceEntity>) {
        deleteById(item.id)
        insert(item, references)
    }

    @Query("DELETE FROM ${DatabaseConstants.ITEMS_TABLE} WHERE items_id = :itemId")
    abstract suspend fun deleteById(itemId: String)

    @Query("DELETE FROM ${DatabaseConstants.ITEMS_TABLE} WHERE list_id = :listId")
    abstract suspend fun deleteByListId(listId: String)
}
