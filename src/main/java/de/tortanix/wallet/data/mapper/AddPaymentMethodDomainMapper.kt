/*
 * Builds the API request for adding a payment method. A SEPA request carries bank name, IBAN, BIC,
 * account holder and billing address, while every other request sends only its type and code.
 * Domain payment types are narrowed to the API's smaller set of types.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.wallet.data.api.dto.PaymentMethodTypeDto
import de.tortanix.wallet.data.api.paymentmethod.dto.AddPaymentMethodRequestDto
import de.tortanix.wallet.data.mapper.CardHolderDomainMapper.mapToDto
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts.AddPaymentMethod
import de.tortanix.wallet.domain.model.contract.UserSepaContracts.AddSepa
import de.tortanix.whitelabel.data.mapper.AddressDomainMapper.mapToDto

internal object AddPaymentMethodDomainMapper {
    /**
     * SEPA requests are recognised by their class; all other request subtypes go through the else
     * branch with type and code only.
     */
    fun mapToDto(request: AddPaymentMethod.Request): AddPaymentMethodRequestDto = when (request) {
        is AddSepa.Request -> AddPaymentMethodRequestDto(
            type = PaymentMethodTypeDto.SEPA,
            code = request.code,
            nameOfBank = request.nameOfBank,
            iban = request.iban,
            bic = request.bic,
            cardHolder = request.accountHolder.mapToDto(),
            billingAddress = request.billingAddress.mapToDto(),
        )
        else -> AddPaymentMethodRequestDto(type = request.type.mapToDto(), code = request.code)
    }

    /**
     * The when has no else branch, so a new PaymentMethodType value forces a new branch here.
     */
    private fun PaymentMethodType.mapToDto(): PaymentMethodTypeDto = when (this) {
        PaymentMethodType.SEPA -> PaymentMethodTypeDto.SEPA
        PaymentMethodType.CREDIT_CARD -> PaymentMethodTypeDto.CREDIT_CARD
        PaymentMethodType.PREPAID -> PaymentMethodTypeDto.PREPAID
        PaymentMethodType.EMPLOYEE -> PaymentMethodTypeDto.EMPLOYEE
        // Loyalty, stamp and voucher all become the API's LOYALTY, so the API cannot tell them
        // apart; for example, a VOUCHER request is sent as LOYALTY.
        PaymentMethodType.LOYALTY,
        PaymentMethodType.STAMP,
        PaymentMethodType.VOUCHER -> PaymentMethodTypeDto.LOYALTY
    }
}
