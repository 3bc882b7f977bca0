package de.tortanix.wallet.domain.model

/**
 * [value] is stored in the database; keep it stable.
 */
enum class TransactionType(val value: Int) {
    SEPA(0),
    CREDIT_CARD(1),
    LOYALTY_SYSTEM(2),
    EXTERNAL(3),
}
