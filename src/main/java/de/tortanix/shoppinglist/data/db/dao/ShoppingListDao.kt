/*
 * Room data access for shopping lists with their optional category, which Room resolves through
 * the junction table on read. Writes go through upsert, optionally paired with a junction row in
 * one transaction.
 */
package de.tortanix.shoppinglist.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.shoppinglist.data.db.ShoppingListResult
import de.tortanix.shoppinglist.data.db.entity.ShoppingListEntity
import de.tortanix.shoppinglist.data.db.entity.ShoppingListHasCategoryEntity

@Dao
abstract class ShoppingListDao {
    /**
     * Marked as a transaction because Room loads the category relation with extra queries.
     */
    @Transaction
    @Query("SELECT * FROM ${DatabaseConstants.SHOPPING_LISTS_TABLE} ORDER BY title")
    abstract suspend fun getAll(): List<ShoppingListResult>

    @Transaction
    @Query("SELECT * FROM ${DatabaseConstants.SHOPPING_LISTS_TABLE} WHERE list_id = :listId")
    abstract suspend fun getById(listId: String): ShoppingListResult?

    @Insert
    protected abstract suspend fun insertCategory(relation: ShoppingListHasCategoryEntity)

    @Upsert
    abstract suspend fun upsert(list: ShoppingListEntity)

    /**
     * The list upsert runs first, then the junction insert; if the insert fails, the upsert is
     * rolled back too.
     */
    @Transaction
    open suspend fun upsert(list: ShoppingListEntity, category: ShoppingListHasCategoryEntity) {
        upsert(list)
        insertCategory(category)
    }

    suspend fun update(list: ShoppingListEntity) {
        upsert(list)
    }

    @Query("DELETE FROM ${DatabaseConstants.SHOPPING_LISTS_TABLE} WHERE list_id = :listId")
    abstract suspend fun deleteById(listId: String)

    @Query("DELETE FROM ${DatabaseConstants.SHOPPING_LISTS_TABLE}")
    abstract suspend fun deleteAll()

    /**
     * Null when the table is empty, as MAX over no rows gives NULL.
     */
    @Query("SELECT Max(last_modified) FROM ${DatabaseConstants.SHOPPING_LISTS_TABLE}")
    abstract suspend fun lastModified(): Long?
}
