/*
 * Models a customer's stored payment methods as three kinds: SEPA account, credit card and program
 * card. The entity mapper builds a program card for every type other than SEPA and credit card.
 * SEPA and credit card need a holder and a billing address. Program cards make those optional, and
 * carry a program, a number and a balance instead.
 */
package de.tortanix.wallet.domain.model

import de.tortanix.whitelabel.domain.model.Address
import java.time.LocalDate

/**
 * A payment method of the customer; [code] names the [SupportedPaymentMethod] or card program it
 * is of, [order] its place in the payment code.
 */
sealed class UserPaymentMethod {
    abstract val id: String
    abstract val code: String
    abstract val name: String
    abstract val order: Int
    abstract val canCheckout: Boolean
    abstract val status: PaymentMethodStatus
}

/**
 * nameOfBank is never null; the mapper falls back to the method's name when the stored row has no
 * bank name.
 */
data class UserSepa(
    override val id: String,
    override val code: String,
    override val name: String,
    override val order: Int,
    override val canCheckout: Boolean,
    override val status: PaymentMethodStatus,
    val nameOfBank: String,
    val pan: String,
    val mandateReference: String?,
    val accountHolder: CardHolder,
    val billingAddress: Address,
    val dailyLimit: Double?,
) : UserPaymentMethod()

data class UserCreditCard(
    override val id: String,
    override val code: String,
    override val name: String,
    override val order: Int,
    override val canCheckout: Boolean,
    override val status: PaymentMethodStatus,
    val pan: String,
    val expiryDate: LocalDate,
    val cardHolder: CardHolder,
    val billingAddress: Address,
    val dailyLimit: Double?,
) : UserPaymentMethod()

/**
 * balance is 0.0 when the stored row has none.
 */
data class UserCard(
    override val id: String,
    override val code: String,
    override val name: String,
    override val order: Int,
    override val canCheckout: Boolean,
    override val status: PaymentMethodStatus,
    val program: CardProgram,
    val number: String,
    val balance: Double,
    val cardHolder: CardHolder?,
    val billingAddress: Address?,
) : UserPaymentMethod() {
    /**
     * Read from the program on each access, so a card has no currency of its own.
     */
    val currency: Currency get() = program.currency
}
