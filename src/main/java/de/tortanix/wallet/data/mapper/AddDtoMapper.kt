/*
 * Wraps the API reply to adding a payment method in the AddPaymentMethod contract. The
 * success-code check, the field checks and the error mapping are left to
 * UserPaymentMethodDtoMapper.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.api.ApiError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodResponseDto
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts.AddPaymentMethod

/**
 * A reply whose payment method lacks a field its kind needs ends as Error.Data.NotFound.
 */
internal object AddDtoMapper {
    /**
     * Only a success code that carries the new payment method gives Success.
     */
    fun mapToResult(result: Result<PaymentMethodResponseDto, ApiError>): Result<AddPaymentMethod.Success, Error> =
        when (val paymentMethod = UserPaymentMethodDtoMapper.mapToResult(result)) {
            is Result.Success -> Result.Success(AddPaymentMethod.Success(paymentMethod.value))
            is Result.Failure -> Result.Failure(paymentMethod.error)
        }
}
