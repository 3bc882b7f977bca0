/*
 * Turns a SEPA activation request into its API body, which carries only the payment method id. It
 * also wraps the API reply in the activation contract's success or error.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.api.ApiError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.paymentmethod.dto.ActivateSepaRequestDto
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodResponseDto
import de.tortanix.wallet.domain.model.contract.UserSepaContracts.ActivateSepa

internal object ActivateSepaMapper {
    fun mapToDto(request: ActivateSepa.Request): ActivateSepaRequestDto = ActivateSepaRequestDto(id = request.id)

    /**
     * UserPaymentMethodDtoMapper.mapToResult does the code check and the conversion; this only
     * rewraps its value or passes its error on.
     */
    fun mapToResult(result: Result<PaymentMethodResponseDto, ApiError>): Result<ActivateSepa.Success, Error> =
        when (val paymentMethod = UserPaymentMethodDtoMapper.mapToResult(result)) {
            is Result.Success -> Result.Success(ActivateSepa.Success(paymentMethod.value))
            is Result.Failure -> Result.Failure(paymentMethod.error)
        }
}
