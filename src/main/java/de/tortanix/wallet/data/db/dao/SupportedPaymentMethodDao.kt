/*
 * Keeps the supported payment methods in Room. updateAll swaps the whole set in one transaction;
 * reads return all of them or one by code.
 */
package de.tortanix.wallet.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.wallet.data.db.entity.SupportedPaymentMethodEntity

@Dao
abstract class SupportedPaymentMethodDao {

    /**
     * Returns every stored row, in no set order.
     */
    @Query("SELECT * FROM supported_payment_method")
    abstract suspend fun getAll(): List<SupportedPaymentMethodEntity>

    /**
     * Null when no stored method has this code.
     */
    @Query("SELECT * FROM supported_payment_method WHERE code = :code")
    abstract suspend fun getByCode(code: String): SupportedPaymentMethodEntity?

    /**
     * Replaces the stored payment methods with the given ones.
     */
    @Transaction
    open suspend fun updateAll(entities: List<SupportedPaymentMethodEntity>) {
        // Clearing first drops codes missing from the new list, so an empty list leaves the table
        // empty; within the transaction a failed insert rolls the delete back.
        deleteAll()
        upsertList(entities)
    }

    @Query("DELETE FROM supported_payment_method")
    abstract suspend fun deleteAll()

    @Upsert
    protected abstract suspend fun upsertList(entities: List<SupportedPaymentMethodEntity>)
}
