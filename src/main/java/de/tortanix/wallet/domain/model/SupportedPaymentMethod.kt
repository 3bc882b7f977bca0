/*
 * Describes the kinds of payment method the settings offer, each with what a customer must give to
 * add one. SEPA and credit card fix their type in a getter. SupportedCard takes any type as a
 * constructor value. The settings repository picks one out of the settings list by its code.
 */
package de.tortanix.wallet.domain.model

import de.tortanix.user.domain.model.Salutation

/**
 * Lets callers name the nested Requirements class without going through the outer class.
 */
typealias PaymentMethodRequirements = SupportedPaymentMethod.Requirements

/**
 * A kind of payment method that customers can add.
 */
sealed class SupportedPaymentMethod {
    /**
     * The settings repository compares this with the request id when looking a method up by code,
     * and the first match wins.
     */
    abstract val code: String
    abstract val name: String
    abstract val logoUrl: String?
    abstract val type: PaymentMethodType
    abstract val requirements: PaymentMethodRequirements

    /**
     * What a card holder has to give when adding the payment method; [threshold] is the number
     * of such payment methods a customer may have.
     */
    data class Requirements(
        val threshold: Int?,
        val cardholderName: Boolean,
        val cardholderAddress: Boolean,
        val cardholderDateOfBirth: Boolean,
        val cardholderMinAge: Int?,
        val cardholderMobilNumber: Boolean,
        val cardholderPhoneNumber: Boolean,
        val cardholderEmail: Boolean,
        val salutationList: List<Salutation>,
        val countryList: List<String>,
    )
}

/**
 * Adds a creditorId, which may be null, to the shared fields.
 */
data class SupportedSepa(
    override val code: String,
    override val name: String,
    override val logoUrl: String?,
    override val requirements: PaymentMethodRequirements,
    val creditorId: String?,
) : SupportedPaymentMethod() {
    /**
     * Computed in a getter rather than passed to the constructor, so it stays out of equals,
     * hashCode and copy.
     */
    override val type: PaymentMethodType get() = PaymentMethodType.SEPA
}

data class SupportedCreditCard(
    override val code: String,
    override val name: String,
    override val logoUrl: String?,
    override val requirements: PaymentMethodRequirements,
) : SupportedPaymentMethod() {
    /**
     * Also a getter, so it has no effect on equality or copy.
     */
    override val type: PaymentMethodType get() = PaymentMethodType.CREDIT_CARD
}

/**
 * Here type is a constructor value, so two SupportedCards with different types are never equal.
 */
data class SupportedCard(
    override val type: PaymentMethodType,
    override val code: String,
    override val name: String,
    override val logoUrl: String?,
    override val requirements: PaymentMethodRequirements,
) : SupportedPaymentMethod()
