/*
 * Builds a payment code string from the customer number and the one-time password, followed by
 * eight fixed-position digits: a two-digit device counter, a zero, a receipt flag, two zeros and a
 * two-digit payment method order.
 */
package de.tortanix.wallet.feature.checkout.util

import de.tortanix.user.domain.model.User
import de.tortanix.wallet.domain.model.UserPaymentMethod

class BelaPaymentCodeGenerator(
    private val user: User,
    private val paymentMethod: UserPaymentMethod?,
    private val otp: String
) : CodeGenerator {

    object Flag {
        const val RECEIPT_ENABLED = "1"
        const val RECEIPT_DISABLED = "0"
    }

    override fun compute(): String {
        return buildString {
            append(user.customerNumber)
            append(otp)
            with(user) {
                // A counter of 3 becomes "03"; padStart never truncates, so a three-digit counter
                // widens the code.
                append(deviceCounter.toString().padStart(2, DEFAULT_CHAR))
                append(DEFAULT_CHAR)
                append(if (isReceiptEnabled) Flag.RECEIPT_ENABLED else Flag.RECEIPT_DISABLED)
                append(DEFAULT_CHAR.toString().repeat(2))
                // With no payment method, the order field is "00".
                append((paymentMethod?.order ?: 0).toString().padStart(2, DEFAULT_CHAR))
            }
        }
    }

    companion object {
        private const val DEFAULT_CHAR = '0'
    }
}
