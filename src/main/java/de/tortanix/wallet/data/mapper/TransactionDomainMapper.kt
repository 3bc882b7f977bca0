/*
 * Turns domain transactions into Room rows: one transaction row each, plus segment rows gathered
 * from all transactions. Each segment row is tied to its parent by the transaction id, which the
 * segment table's foreign key points to.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.db.entity.TransactionEntity
import de.tortanix.wallet.data.db.entity.TransactionSegmentEntity
import de.tortanix.wallet.data.mapper.CurrencyDomainMapper.mapToEntity
import de.tortanix.wallet.data.mapper.DeviceMapper.mapToEntity
import de.tortanix.wallet.data.mapper.PaymentMethodTransactionDomainMapper.mapToEntityList
import de.tortanix.wallet.data.mapper.TransactionStatusMapper.mapToEntity
import de.tortanix.wallet.domain.model.Transaction

object TransactionDomainMapper {
    /**
     * Keeps the input order, one row per transaction.
     */
    fun List<Transaction>.mapToEntityList(): List<TransactionEntity> = map { it.mapToEntity() }

    /** The segments of all given transactions. */
    fun List<Transaction>.mapToPartialTransactionList(): List<TransactionSegmentEntity> =
        flatMap { it.segments.mapToEntityList(it.id) }

    /**
     * paymentId, traceNumber, basketNumber, terminalId and merchantReference are written as null,
     * and totalAmount goes to column amount.
     */
    fun Transaction.mapToEntity(): TransactionEntity = TransactionEntity(
        id = id,
        paymentId = null,
        receiptId = receiptId,
        traceNumber = null,
        basketNumber = null,
        terminalId = null,
        amount = totalAmount,
        currencyColumns = currency.mapToEntity(),
        status = status.mapToEntity(),
        merchantId = merchant.id,
        merchantName = merchant.name,
        merchantReference = null,
        storeId = store.id,
        storeName = store.name,
        deviceColumns = device?.mapToEntity(),
        transactionDate = transactionTime,
        cancellationDate = cancellationTime,
    )
}
