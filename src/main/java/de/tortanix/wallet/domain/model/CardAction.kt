package de.tortanix.wallet.domain.model

/**
 * [value] is stored in the database; keep it stable.
 */
enum class CardAction(val value: Int) {
    PAY_IN(0),
    PAY_OUT(1),
    REFUND(2),
}
