/*
 * Builds a payment code string from the one-time password, followed by zero-padded fields: the
 * device counter, the payment method order, three zeros and a six-digit amount.
 */
package de.tortanix.wallet.feature.checkout.util

import de.tortanix.user.domain.model.User
import de.tortanix.wallet.domain.model.UserPaymentMethod

class PaymentCodeGeneratorImpl(
    private val user: User,
    private val paymentMethod: UserPaymentMethod,
    private val amount: Long,
    private val otp: String
) : CodeGenerator {

    override fun compute(): String {
        return buildString {
            user.customerNumber
            append(otp)
            with(user) {
                append(deviceCounter.toString().padStart(2, DEFAULT_CHAR))
                append(paymentMethod.order.toString().padStart(2, DEFAULT_CHAR))
                append(DEFAULT_CHAR.toString().repeat(3))
                // An amount of 1234 becomes "001234"; seven or more digits stay unpadded and
                // lengthen the code.
                append(amount.toString().padStart(6, DEFAULT_CHAR))
            }
        }
    }

    companion object {
        private const val DEFAULT_CHAR = '0'
    }
}
