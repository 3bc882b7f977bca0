/*
 * Rebuilds domain transactions from query results that pair each transaction row with its segment
 * rows. Status, currency, device and segments are turned into their domain forms.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.db.TransactionDetailResult
import de.tortanix.wallet.data.mapper.CurrencyEntityMapper.mapToCurrency
import de.tortanix.wallet.data.mapper.DeviceMapper.mapToDevice
import de.tortanix.wallet.data.mapper.PaymentMethodTransactionEntityMapper.mapToPartialTransactionList
import de.tortanix.wallet.data.mapper.TransactionStatusMapper.mapToTransactionStatus
import de.tortanix.wallet.domain.model.MerchantInfo
import de.tortanix.wallet.domain.model.StoreInfo
import de.tortanix.wallet.domain.model.Transaction

/**
 * Rows with an unknown status are left out; segments come in their processing order.
 */
object TransactionEntityMapper {
    /**
     * mapNotNull always yields a list, so the result is never null in practice; when every status
     * is unknown, the list is empty.
     */
    fun List<TransactionDetailResult>.mapToTransactionList(): List<Transaction>? = mapNotNull { it.mapToTransaction() }

    /**
     * The return null inside the argument list leaves the whole function, so a row whose status
     * maps to null yields no transaction. Segments are sorted by processingOrder before they are
     * converted; for example, orders 2, 0, 1 become 0, 1, 2.
     */
    fun TransactionDetailResult.mapToTransaction(): Transaction? = with(transactionUser) {
        Transaction(
            id = id,
            receiptId = receiptId,
            totalAmount = amount,
            currency = currencyColumns.mapToCurrency(),
            status = status.mapToTransactionStatus() ?: return null,
            transactionTime = transactionDate,
            cancellationTime = cancellationDate,
            store = StoreInfo(id = storeId, name = storeName),
            merchant = MerchantInfo(id = merchantId, name = merchantName),
            segments = segments.sortedBy { it.processingOrder }.mapToPartialTransactionList(),
            device = deviceColumns?.mapToDevice(),
        )
    }
}
