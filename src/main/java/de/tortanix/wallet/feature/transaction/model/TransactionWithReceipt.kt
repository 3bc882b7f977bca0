package de.tortanix.wallet.feature.transaction.model

import de.tortanix.wallet.domain.model.Receipt
import de.tortanix.wallet.domain.model.Transaction

/**
 * A transaction with its receipt; [receipt] is null when the transaction has none.
 */
data class TransactionWithReceipt(
    val transaction: Transaction,
    val receipt: Receipt?,
)
