/*
 * Room row for one segment of a transaction, keyed by the transaction id together with its
 * processing order. A transaction therefore holds at most one segment per order number, and the
 * cascading foreign key ties each row to an existing TransactionEntity row.
 */
package de.tortanix.wallet.data.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import de.tortanix.data.db.entity.DbEntity
import de.tortanix.whitelabel.data.db.entity.CurrencyColumns
import java.time.LocalDate

/**
 * The part of a transaction paid with one payment method; removed with its transaction.
 */
@Entity(
    tableName = "transaction_segment",
    primaryKeys = ["transactionId", "processingOrder"],
    foreignKeys = [
        ForeignKey(
            entity = TransactionEntity::class,
            parentColumns = ["transactionId"],
            childColumns = ["transactionId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * Only the two key fields, name, type, amount and currency have no default; every other field
 * defaults to null.
 */
data class TransactionSegmentEntity(
    val transactionId: String,
    val processingOrder: Int,
    val paymentMethodId: String? = null,
    val action: Int? = null,
    val name: String,
    val pan: String? = null,
    val type: Int,
    val code: String? = null,
    val amount: Double,
    val purchaseAmount: Double? = null,
    val purchaseAmountCurrencyCode: String? = null,
    val chargeDate: LocalDate? = null,
    val sepaMandateReference: String? = null,
    @Embedded val currencyColumns: CurrencyColumns,
) : DbEntity {
    override var modified: Long = System.currentTimeMillis()
}
