/*
 * Rebuilds a domain SupportedPaymentMethod from its stored database entity, following the DTO
 * mapper but reading flat columns. The stored type is first converted with
 * PaymentMethodTypeMapper. Only when that yields a value are the requirements built and a builder
 * picked by type. The requirements copy the entity's flags as they are, without the DTO mapper's
 * false defaults, and take salutations from Settings.Default and countries from the caller.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.user.domain.model.Settings
import de.tortanix.wallet.data.db.entity.SupportedPaymentMethodEntity
import de.tortanix.wallet.domain.model.PaymentMethodRequirements
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.SupportedCard
import de.tortanix.wallet.domain.model.SupportedCreditCard
import de.tortanix.wallet.domain.model.SupportedPaymentMethod
import de.tortanix.wallet.domain.model.SupportedSepa

/**
 * Maps [SupportedPaymentMethodEntity] objects to domain [SupportedPaymentMethod] objects.
 */
object SupportedPaymentMethodEntityMapper {

    /**
     * @return a [SupportedPaymentMethod] of the type defined in the
     * [SupportedPaymentMethodEntity] or <code>null</code> if the type is invalid
     */
    fun SupportedPaymentMethodEntity.mapToPaymentMethod(
        countryCodes: List<String>
    ): SupportedPaymentMethod? {
        // with brings PaymentMethodTypeMapper's extension into scope. A null result short-circuits
        // through ?.let, so the function returns null without building requirements.
        return with(PaymentMethodTypeMapper) { type.mapToPaymentMethodType() }?.let { paymentMethodType ->
            mapToPaymentMethod(paymentMethodType, mapToRequirements(countryCodes))
        }
    }

    /**
     * @return a [SupportedPaymentMethod] of given [type]
     */
    fun SupportedPaymentMethodEntity.mapToPaymentMethod(
        type: PaymentMethodType,
        requirements: PaymentMethodRequirements
    ): SupportedPaymentMethod? = when (type) {
        // A caller can supply its own type and requirements through this overload;
        // PaymentMethodType values other than these five give null.
        PaymentMethodType.SEPA -> mapToSepa(requirements)
        PaymentMethodType.CREDIT_CARD -> mapToCreditCard(requirements)
        PaymentMethodType.PREPAID -> mapToPrepaidToCard(requirements)
        PaymentMethodType.LOYALTY -> mapToLoyaltyCard(requirements)
        PaymentMethodType.EMPLOYEE -> mapToEmployeeCard(requirements)
        else -> null
    }


    /**
     * The creditor id is passed as stored in its own column, where the DTO path reads it from a
     * nested optional block.
     */
    private fun SupportedPaymentMethodEntity.mapToSepa(
        requirements: PaymentMethodRequirements
    ) = SupportedSepa(code, name, logoUrl, requirements, sepaCreditorId)

    private fun SupportedPaymentMethodEntity.mapToCreditCard(
        requirements: PaymentMethodRequirements
    ) = SupportedCreditCard(code, name, logoUrl, requirements)

    private fun SupportedPaymentMethodEntity.mapToLoyaltyCard(
        requirements: PaymentMethodRequirements
    ) = SupportedCard(PaymentMethodType.LOYALTY, code, name, logoUrl, requirements)

    /**
     * This produces a prepaid SupportedCard and differs from the loyalty and employee builders
     * only in the type tag.
     */
    private fun SupportedPaymentMethodEntity.mapToPrepaidToCard(
        requirements: PaymentMethodRequirements
    ) = SupportedCard(PaymentMethodType.PREPAID, code, name, logoUrl, requirements)

    private fun SupportedPaymentMethodEntity.mapToEmployeeCard(
        requirements: PaymentMethodRequirements
    ) = SupportedCard(PaymentMethodType.EMPLOYEE, code, name, logoUrl, requirements)

    /**
     * Maps the [SupportedPaymentMethodEntity] to [PaymentMethodRequirements].
     */
    private fun SupportedPaymentMethodEntity.mapToRequirements(
        countryCodes: List<String>
    ): PaymentMethodRequirements = SupportedPaymentMethod.Requirements(
        threshold = limit,
        cardholderName = isCardHolderRequired,
        cardholderAddress = isAddressRequired,
        cardholderDateOfBirth = isDateOfBirthRequired,
        cardholderMinAge = minAge,
        cardholderMobilNumber = isMobileNumberRequired,
        cardholderPhoneNumber = isPhoneNumberRequired,
        cardholderEmail = isEmailRequired,
        salutationList = Settings.Default.salutations,
        countryList = countryCodes
    )
}
