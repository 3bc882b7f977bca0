package de.tortanix.wallet.domain.model

/**
 * [value] is stored in the database; keep it stable.
 */
enum class PaymentMethodStatus(val value: Int) {
    ACTIVE(0),
    SUSPENDED(1),
    ACTIVATION_NEEDED(2),
    PENDING(3),
}
