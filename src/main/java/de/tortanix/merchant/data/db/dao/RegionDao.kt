/*
 * Room access to the region table: read all rows, replace them in one transaction, or delete them.
 */
package de.tortanix.merchant.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import de.tortanix.merchant.data.db.entity.RegionEntity

@Dao
abstract class RegionDao {

    @Query("SELECT * FROM RegionEntity")
    abstract suspend fun getAll(): List<RegionEntity>

    /**
     * Replaces every row with [entities].
     */
    @Transaction
    open suspend fun updateAll(entities: List<RegionEntity>) {
        // Deleting before inserting lets stored ids come back without clashing, and the
        // transaction keeps both steps together.
        deleteAll()
        insertList(entities)
    }

    @Insert
    protected abstract suspend fun insertList(entities: List<RegionEntity>)

    @Query("DELETE FROM RegionEntity")
    abstract suspend fun deleteAll()
}
