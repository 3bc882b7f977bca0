/*
 * Stores receipts in the receipt table and reads them singly by id or as the children of a parent
 * receipt.
 */
package de.tortanix.wallet.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import de.tortanix.wallet.data.db.entity.ReceiptEntity

@Dao
abstract class ReceiptDao {

    /**
     * Null when no receipt has this id.
     */
    @Query("SELECT * FROM receipt WHERE id = :id")
    abstract suspend fun getById(id: String): ReceiptEntity?

    /** The return receipts of the receipt with the given id. */
    @Query("SELECT * FROM receipt WHERE parentId = :id")
    abstract suspend fun getByParentId(id: String): List<ReceiptEntity>

    /**
     * Inserts a new receipt or overwrites the stored one with the same id.
     */
    @Upsert
    abstract suspend fun update(entity: ReceiptEntity)

    /**
     * Empties the whole receipt table.
     */
    @Query("DELETE FROM receipt")
    abstract suspend fun deleteAll()

    /**
     * Oldest modified stamp across all receipts.
     */
    @Query("SELECT MIN(modified) FROM receipt")
    abstract suspend fun lastModified(): Long
}
