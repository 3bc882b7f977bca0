/*
 * Keeps the user's transactions and their segments in Room. updateAll syncs both to a new list in
 * one transaction, and reads return each transaction with its segments through
 * TransactionDetailResult.
 */
package de.tortanix.wallet.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.wallet.data.db.TransactionDetailResult
import de.tortanix.wallet.data.db.entity.TransactionEntity
import de.tortanix.wallet.data.db.entity.TransactionSegmentEntity

@Dao
abstract class TransactionDao {

    /**
     * Replaces the stored transactions with the given ones; the segments of removed transactions
     * go with them.
     */
    @Transaction
    open suspend fun updateAll(
        transactions: List<TransactionEntity>,
        segments: List<TransactionSegmentEntity>,
    ) {
        // Deletes stored transactions whose ids are not in the new list, e.g. stored T1 and T2
        // with new T2 and T3 removes only T1. An empty list deletes every row, since NOT IN an
        // empty list holds for each row.
        deleteAllExceptWithIds(transactions.map { it.id })
        // Updates kept transactions in place and inserts new ones.
        upsertList(transactions)
        // Segments are written after the transactions they belong to.
        upsertPaymentMethodList(segments)
    }

    /**
     * Removes a single transaction; segments are left to the database.
     */
    @Query("DELETE FROM user_transaction WHERE transactionId = :id")
    abstract suspend fun deleteById(id: String)

    @Query("DELETE FROM user_transaction")
    abstract suspend fun deleteAll()

    @Transaction
    @Query("SELECT * FROM user_transaction")
    abstract suspend fun getAll(): List<TransactionDetailResult>

    /**
     * Null when no transaction has this id.
     */
    @Transaction
    @Query("SELECT * FROM user_transaction WHERE transactionId = :id")
    abstract suspend fun getById(id: String): TransactionDetailResult?

    @Query("SELECT MIN(modified) FROM user_transaction")
    abstract suspend fun lastModified(): Long?

    @Upsert
    protected abstract suspend fun upsertList(transactions: List<TransactionEntity>)

    @Upsert
    protected abstract suspend fun upsertPaymentMethodList(segments: List<TransactionSegmentEntity>)

    /**
     * Used only by updateAll to drop transactions that are absent from the new list.
     */
    @Query("DELETE FROM user_transaction WHERE NOT transactionId IN (:transactionIds)")
    protected abstract suspend fun deleteAllExceptWithIds(transactionIds: List<String>)
}
