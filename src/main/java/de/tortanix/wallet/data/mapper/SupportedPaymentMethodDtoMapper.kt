/*
 * Turns a payment method description from the API into a domain SupportedPaymentMethod. The public
 * mapToPaymentMethod first builds the requirements from the DTO and the caller's country codes. It
 * then hands them to a private overload that picks a builder by the DTO's type. SEPA and credit
 * card get their own domain classes, while prepaid, loyalty and employee share SupportedCard and
 * differ only in the type tag.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.user.domain.model.Settings
import de.tortanix.wallet.data.api.dto.PaymentMethodTypeDto
import de.tortanix.wallet.data.api.dto.SupportedPaymentMethodDto
import de.tortanix.wallet.domain.model.PaymentMethodRequirements
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.SupportedCard
import de.tortanix.wallet.domain.model.SupportedCreditCard
import de.tortanix.wallet.domain.model.SupportedPaymentMethod
import de.tortanix.wallet.domain.model.SupportedSepa

/**
 * Maps [SupportedPaymentMethodDto] objects to domain [SupportedPaymentMethod] objects.
 */
object SupportedPaymentMethodDtoMapper {

    /**
     * Maps a [SupportedPaymentMethodDto] to [PaymentMethodRequirements].
     * Missing card holder requirements default to <code>false</code>; the salutations are
     * taken from [Settings.Default].
     */
    fun SupportedPaymentMethodDto.mapToRequirements(
        countryCodes: List<String>
    ): PaymentMethodRequirements = SupportedPaymentMethod.Requirements(
        threshold = limit,
        cardholderName = cardHolderRequirements?.isRequired ?: false,
        cardholderAddress = cardHolderRequirements?.isAddressRequired ?: false,
        cardholderDateOfBirth = cardHolderRequirements?.isDateOfBirthRequired ?: false,
        cardholderMinAge = cardHolderRequirements?.minAge,
        cardholderMobilNumber = cardHolderRequirements?.isMobileNumberRequired ?: false,
        cardholderPhoneNumber = cardHolderRequirements?.isPhoneNumberRequired ?: false,
        cardholderEmail = cardHolderRequirements?.isEmailRequired ?: false,
        salutationList = Settings.Default.salutations,
        countryList = countryCodes
    )

    /**
     * Maps a [SupportedPaymentMethodDto] to a [SupportedPaymentMethod]. If the type of
     * the [SupportedPaymentMethodDto] is invalid <code>null</code> will be returned.
     *
     * @return a [SupportedPaymentMethod] or <code>null</code>
     */
    fun SupportedPaymentMethodDto.mapToPaymentMethod(
        countryCodes: List<String>
    ): SupportedPaymentMethod? = mapToPaymentMethod(mapToRequirements(countryCodes))

    /**
     * This overload is chosen by its PaymentMethodRequirements parameter, and the requirements are
     * already built even when the type then gives null. For example, a LOYALTY DTO with null
     * cardHolderRequirements yields a SupportedCard tagged LOYALTY with every cardholder flag
     * false and cardholderMinAge null.
     */
    private fun SupportedPaymentMethodDto.mapToPaymentMethod(
        requirements: PaymentMethodRequirements
    ): SupportedPaymentMethod? = when (type) {
        // The DTO type enum is matched directly here; any value other than these five falls to the
        // else branch and gives null.
        PaymentMethodTypeDto.SEPA -> mapToSepa(requirements)
        PaymentMethodTypeDto.CREDIT_CARD -> mapToCreditCard(requirements)
        PaymentMethodTypeDto.PREPAID -> mapToPrepaidCard(requirements)
        PaymentMethodTypeDto.LOYALTY -> mapToLoyaltyCard(requirements)
        PaymentMethodTypeDto.EMPLOYEE -> mapToEmployeeCard(requirements)
        else -> null
    }


    /**
     * The creditor id comes from the optional sepaRequirements block and is null when that block
     * is absent.
     */
    private fun SupportedPaymentMethodDto.mapToSepa(
        requirements: PaymentMethodRequirements
    ) = SupportedSepa(
        code, name, logoUrl, requirements, sepaRequirements?.creditorId
    )

    private fun SupportedPaymentMethodDto.mapToCreditCard(
        requirements: PaymentMethodRequirements
    ) = SupportedCreditCard(code, name, logoUrl, requirements)

    /**
     * Loyalty, prepaid and employee builders all return SupportedCard; only the PaymentMethodType
     * argument tells them apart.
     */
    private fun SupportedPaymentMethodDto.mapToLoyaltyCard(
        requirements: PaymentMethodRequirements
    ) = SupportedCard(PaymentMethodType.LOYALTY, code, name, logoUrl, requirements)

    private fun SupportedPaymentMethodDto.mapToPrepaidCard(
        requirements: PaymentMethodRequirements
    ) = SupportedCard(PaymentMethodType.PREPAID, code, name, logoUrl, requirements)

    private fun SupportedPaymentMethodDto.mapToEmployeeCard(
        requirements: PaymentMethodRequirements
    ) = SupportedCard(PaymentMethodType.EMPLOYEE, code, name, logoUrl, requirements)
}
