/*
 * Room result that pairs a user_transaction row with its segments, matched on transactionId in
 * both tables.
 */
package de.tortanix.wallet.data.db

import androidx.room.Embedded
import androidx.room.Relation
import de.tortanix.wallet.data.db.entity.TransactionEntity
import de.tortanix.wallet.data.db.entity.TransactionSegmentEntity

data class TransactionDetailResult(
    @Embedded val transactionUser: TransactionEntity,
    @Relation(parentColumn = "transactionId", entityColumn = "transactionId")
    val segments: List<TransactionSegmentEntity>,
)
