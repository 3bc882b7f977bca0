package de.tortanix.wallet.domain.model

/**
 * [value] is stored in the database; keep it stable.
 */
enum class BalanceType(val value: Int) {
    CURRENCY(0),
    VIRTUAL(1),
}
