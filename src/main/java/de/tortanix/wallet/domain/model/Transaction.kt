package de.tortanix.wallet.domain.model

import java.time.OffsetDateTime

/**
 * Records one purchase: its total and currency, status, times, store, merchant, optional device,
 * and the segments it was paid with.
 */
data class Transaction(
    val id: String,
    val receiptId: String?,
    val totalAmount: Double,
    val currency: Currency,
    val status: TransactionStatus,
    val transactionTime: OffsetDateTime,
    val cancellationTime: OffsetDateTime?,
    val store: StoreInfo,
    val merchant: MerchantInfo,
    val segments: List<PaymentMethodTransaction>,
    val device: DeviceInfo?,
)
