/*
 * Keeps the customer's payment methods in Room. Reads return each method with its card program and
 * merchants through UserPaymentMethodResult and run under @Transaction. updateAll replaces the
 * whole set, while upsert and deleteById change a single row.
 */
package de.tortanix.wallet.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.wallet.data.db.UserPaymentMethodResult
import de.tortanix.wallet.data.db.entity.UserPaymentMethodEntity

@Dao
abstract class UserPaymentMethodDao {

    /**
     * Ordered by sortOrder, so callers get the stored order.
     */
    @Transaction
    @Query("SELECT * FROM user_payment_method ORDER BY sortOrder")
    abstract suspend fun getAll(): List<UserPaymentMethodResult>

    /**
     * Null when no payment method has this id.
     */
    @Transaction
    @Query("SELECT * FROM user_payment_method WHERE id = :id")
    abstract suspend fun getById(id: String): UserPaymentMethodResult?

    @Transaction
    @Query("SELECT * FROM user_payment_method WHERE code = :code")
    abstract suspend fun getByCode(code: String): UserPaymentMethodResult?

    /**
     * Replaces the stored payment methods with the given ones.
     */
    @Transaction
    open suspend fun updateAll(entities: List<UserPaymentMethodEntity>) {
        // Clearing first, in the same transaction, removes methods missing from the new list, so
        // an empty list leaves the table empty.
        deleteAll()
        upsertList(entities)
    }

    /**
     * Changes one row and leaves the others as they are.
     */
    @Upsert
    abstract suspend fun upsert(entity: UserPaymentMethodEntity)

    @Upsert
    protected abstract suspend fun upsertList(entities: List<UserPaymentMethodEntity>)

    /**
     * Deleting an unknown id changes nothing.
     */
    @Query("DELETE FROM user_payment_method WHERE id = :id")
    abstract suspend fun deleteById(id: String)

    @Query("DELETE FROM user_payment_method")
    abstract suspend fun deleteAll()

    /**
     * Oldest modified stamp across all stored payment methods.
     */
    @Query("SELECT MIN(modified) FROM user_payment_method")
    abstract suspend fun lastModified(): Long
}
