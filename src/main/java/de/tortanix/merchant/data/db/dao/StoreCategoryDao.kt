/*
 * Room access to the store category table: read all rows, replace them in one transaction, or
 * delete them.
 */
package de.tortanix.merchant.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import de.tortanix.merchant.data.db.entity.StoreCategoryEntity

@Dao
abstract class StoreCategoryDao {

    @Query("SELECT * FROM StoreCategoryEntity")
    abstract suspend fun getAll(): List<StoreCategoryEntity>

    /**
     * Replaces every row with [entities].
     */
    @Transaction
    open suspend fun updateAll(entities: List<StoreCategoryEntity>) {
        // Old rows go first so the plain insert never meets a stored id, and the transaction
        // commits both steps or neither.
        deleteAll()
        insertList(entities)
    }

    @Insert
    protected abstract suspend fun insertList(entities: List<StoreCategoryEntity>)

    @Query("DELETE FROM StoreCategoryEntity")
    abstract suspend fun deleteAll()
}
