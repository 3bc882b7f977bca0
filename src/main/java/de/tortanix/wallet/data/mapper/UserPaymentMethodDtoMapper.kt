/*
 * Turns API payment method DTOs into domain payment methods, and API replies into results. The
 * reply-level mapToResult first checks for a transport failure and the response code, then hands
 * the body to the body-level mapToResult, which in turn uses mapToPaymentMethod.
 * ActivateSepaMapper and AddDtoMapper build on that chain. mapToPaymentMethod picks the SEPA,
 * credit card or card builder by the DTO's type.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.api.ApiError
import de.tortanix.api.dto.AddressDto
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.dto.PaymentMethodTypeDto
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodDto
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodListResponseDto
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodResponseDto
import de.tortanix.wallet.data.mapper.CardHolderDtoMapper.mapToCardHolder
import de.tortanix.wallet.data.mapper.PaymentMethodStatusMapper.mapToPaymentMethodStatus
import de.tortanix.wallet.domain.model.UserCard
import de.tortanix.wallet.domain.model.UserCreditCard
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.UserSepa
import de.tortanix.whitelabel.domain.model.Address
import de.tortanix.whitelabel.domain.model.AddressImpl

/**
 * Payment methods lacking the fields their kind needs are left out.
 */
internal object UserPaymentMethodDtoMapper {

    /**
     * A null list reads as empty. For example, three DTOs where one SEPA entry lacks its pan give
     * two methods.
     */
    fun mapToPaymentMethodList(dto: PaymentMethodListResponseDto): List<UserPaymentMethod> =
        dto.paymentMethods.orEmpty().mapNotNull { it.mapToPaymentMethod() }

    /**
     * A body without a payment method, or with one missing a field its kind needs, gives
     * Error.Data.NotFound; the response code is not checked here.
     */
    fun mapToResult(dto: PaymentMethodResponseDto): Result<UserPaymentMethod, Error> =
        dto.paymentMethod?.mapToPaymentMethod()?.let { Result.Success(it) }
            ?: Result.Failure(Error.Data.NotFound)

    /**
     * A transport failure or a response code other than success gives its error.
     */
    fun mapToResult(result: Result<PaymentMethodResponseDto, ApiError>): Result<UserPaymentMethod, Error> =
        when (result) {
            is Result.Success -> if (result.value.isSuccessful(CodeDto.successCodes)) {
                // The body is read only after the code check passes, so a failed code never
                // reaches it.
                mapToResult(result.value)
            } else {
                // The error is derived from the response's own code.
                Result.Failure(result.value.code.mapToError())
            }
            is Result.Failure -> Result.Failure(result.error.mapToError())
        }

    /**
     * The when lists the API types without an else branch, so a new PaymentMethodTypeDto value
     * needs a branch here.
     */
    fun PaymentMethodDto.mapToPaymentMethod(): UserPaymentMethod? = when (type) {
        PaymentMethodTypeDto.SEPA -> mapToSepa()
        PaymentMethodTypeDto.CREDIT_CARD -> mapToCreditCard()
        // Prepaid, loyalty and employee methods all become a UserCard; the kind survives only as
        // its program's type.
        PaymentMethodTypeDto.PREPAID,
        PaymentMethodTypeDto.LOYALTY,
        PaymentMethodTypeDto.EMPLOYEE -> mapToCard()
    }

    /**
     * Each return null inside the constructor call leaves the function, so a missing pan, account
     * holder or billing address drops the method. A missing bank name falls back to the method's
     * name, and a missing mandate reference or daily limit stays null.
     */
    private fun PaymentMethodDto.mapToSepa(): UserSepa? {
        return UserSepa(
            id = id,
            code = code,
            name = name,
            order = order,
            canCheckout = canCheckout,
            status = status.mapToPaymentMethodStatus(),
            nameOfBank = nameOfBank ?: name,
            pan = pan ?: return null,
            mandateReference = mandateReference,
            accountHolder = cardHolder?.mapToCardHolder() ?: return null,
            billingAddress = billingAddress?.mapToAddress() ?: return null,
            dailyLimit = dailyLimit,
        )
    }

    /**
     * Needs pan, expiry date, card holder and billing address; if any one is missing, the DTO
     * gives null.
     */
    private fun PaymentMethodDto.mapToCreditCard(): UserCreditCard? {
        return UserCreditCard(
            id = id,
            code = code,
            name = name,
            order = order,
            canCheckout = canCheckout,
            status = status.mapToPaymentMethodStatus(),
            pan = pan ?: return null,
            expiryDate = expiryDate ?: return null,
            cardHolder = cardHolder?.mapToCardHolder() ?: return null,
            billingAddress = billingAddress?.mapToAddress() ?: return null,
            dailyLimit = dailyLimit,
        )
    }

    /**
     * A card needs its program and number. A missing balance becomes 0.0, while the card holder
     * and billing address may be absent.
     */
    private fun PaymentMethodDto.mapToCard(): UserCard? {
        return UserCard(
            id = id,
            code = code,
            name = name,
            order = order,
            canCheckout = canCheckout,
            status = status.mapToPaymentMethodStatus(),
            program = cardProgram?.let { ProgramDtoMapper.mapToProgram(it) } ?: return null,
            number = number ?: return null,
            balance = balance ?: 0.0,
            cardHolder = cardHolder?.mapToCardHolder(),
            billingAddress = billingAddress?.mapToAddress(),
        )
    }

    /**
     * Copies each address field into AddressImpl unchanged.
     */
    private fun AddressDto.mapToAddress(): Address = AddressImpl(
        street = street,
        houseNumber = houseNumber,
        addressLine2 = addressLine2,
        city = city,
        postalCode = postalCode,
        state = state,
        countryCode = countryCode,
    )
}
