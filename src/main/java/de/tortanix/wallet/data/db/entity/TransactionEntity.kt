/*
 * Room row for one wallet transaction in table user_transaction. Its key is stored in column
 * transactionId so that segment rows can refer to it, and the currency and device fields are
 * embedded as plain columns.
 */
package de.tortanix.wallet.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.tortanix.data.db.entity.DbEntity
import de.tortanix.whitelabel.data.db.entity.CurrencyColumns
import java.time.OffsetDateTime

/**
 * paymentId, traceNumber, basketNumber, terminalId and merchantReference are written as null by
 * TransactionDomainMapper.
 */
@Entity(tableName = "user_transaction")
data class TransactionEntity(
    @PrimaryKey @ColumnInfo(name = "transactionId") val id: String,
    val paymentId: String?,
    val receiptId: String?,
    val traceNumber: String?,
    val basketNumber: String?,
    val terminalId: String?,
    val amount: Double,
    @Embedded val currencyColumns: CurrencyColumns,
    val status: Int,
    val merchantId: String,
    val merchantName: String,
    val merchantReference: String?,
    val storeId: String,
    val storeName: String,
    @Embedded val deviceColumns: DeviceColumns?,
    val transactionDate: OffsetDateTime,
    val cancellationDate: OffsetDateTime?,
) : DbEntity {
    override var modified: Long = System.currentTimeMillis()
}
