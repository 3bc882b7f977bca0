/*
 * Models the parts a Transaction is split into, with one subclass per way of paying: SEPA debit,
 * credit card, program card and external payment. The four abstract fields are shared by all
 * subclasses, and each subclass adds what its way of paying records.
 */
package de.tortanix.wallet.domain.model

import java.time.LocalDate

/**
 * The part of a [Transaction] paid with one payment method; [processingOrder] is its place in the
 * transaction.
 */
sealed class PaymentMethodTransaction {
    /**
     * Defaults to 0 in every subclass, so segments built without it all share place 0.
     */
    abstract val processingOrder: Int
    abstract val name: String
    abstract val amount: Double
    /**
     * Each segment has its own currency, separate from the transaction's currency.
     */
    abstract val currency: Currency
}

/**
 * Here mandateReference is required, while it is optional on UserSepa; chargeDate is the day the
 * debit is charged.
 */
data class SepaTransaction(
    override val processingOrder: Int = 0,
    override val name: String,
    override val amount: Double,
    override val currency: Currency,
    val purchaseId: String? = null,
    val paymentMethodId: String?,
    val pan: String,
    val mandateReference: String,
    val chargeDate: LocalDate,
) : PaymentMethodTransaction()

data class CreditCardTransaction(
    override val processingOrder: Int = 0,
    override val name: String,
    override val amount: Double,
    override val currency: Currency,
    val purchaseId: String? = null,
    val paymentMethodId: String?,
    val pan: String,
) : PaymentMethodTransaction()

/**
 * purchaseAmount and purchaseAmountCurrency are kept apart from amount and currency, and both may
 * be absent. action tells whether this is a pay-in, pay-out or refund.
 */
data class CardTransaction(
    override val processingOrder: Int = 0,
    override val name: String,
    override val amount: Double,
    override val currency: Currency,
    val purchaseId: String? = null,
    val type: PaymentMethodType,
    val paymentMethodId: String?,
    val pan: String,
    val action: CardAction,
    val purchaseAmount: Double?,
    val purchaseAmountCurrency: Currency?,
) : PaymentMethodTransaction()

/**
 * Carries only the shared fields, with no payment method id or pan.
 */
data class ExternalTransaction(
    override val processingOrder: Int = 0,
    override val name: String,
    override val amount: Double,
    override val currency: Currency,
) : PaymentMethodTransaction()
