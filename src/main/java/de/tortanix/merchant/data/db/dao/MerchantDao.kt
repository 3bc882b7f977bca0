/*
 * Room access to the merchant table: read all rows, replace them, delete them and read the newest
 * lastModified stamp.
 */
package de.tortanix.merchant.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import de.tortanix.merchant.data.db.entity.MerchantEntity

@Dao
abstract class MerchantDao {

    @Query("SELECT * FROM MerchantEntity")
    abstract suspend fun getAll(): List<MerchantEntity>

    /**
     * Replaces every row with [entities].
     */
    @Transaction
    open suspend fun updateAll(entities: List<MerchantEntity>) {
        // Deleting first lets the plain insert reuse ids already stored, and inside the
        // transaction both steps commit or roll back together.
        deleteAll()
        insertList(entities)
    }

    @Insert
    protected abstract suspend fun insertList(entities: List<MerchantEntity>)

    @Query("DELETE FROM MerchantEntity")
    abstract suspend fun deleteAll()

    /**
     * 0 while nothing is stored.
     */
    @Query("SELECT COALESCE(MAX(lastModified), 0) FROM MerchantEntity")
    abstract suspend fun lastModified(): Long
}
