package de.tortanix.wallet.domain.model

/**
 * [value] is stored in the database; keep it stable.
 */
enum class PaymentMethodType(val value: Int) {
    SEPA(0),
    CREDIT_CARD(1),
    PREPAID(2),
    LOYALTY(3),
    EMPLOYEE(4),
    STAMP(5),
    VOUCHER(6),
}
