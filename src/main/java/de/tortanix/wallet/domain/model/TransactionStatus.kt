package de.tortanix.wallet.domain.model

/**
 * [value] is stored in the database; keep it stable.
 */
enum class TransactionStatus(val value: Int) {
    AUTHORIZED(0),
    COMPLETED(1),
    CANCELLED(2),
    REFUNDED(3),
    PENDING(4),
}
