/*
 * Turns the API reply to issuing a card into the IssueCard contract. Transport failures and
 * non-success codes become errors, and a successful reply must carry a payment method that
 * converts to a domain method.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodResponseDto
import de.tortanix.wallet.data.mapper.UserPaymentMethodDtoMapper.mapToPaymentMethod
import de.tortanix.wallet.domain.model.contract.UserCardContracts.IssueCard

internal object IssueCardMapper {
    fun mapToResult(result: Result<PaymentMethodResponseDto, ApiError>): Result<IssueCard.Success, Error> =
        when (result) {
            is Result.Success -> when {
                // These are the same checks as UserPaymentMethodDtoMapper.mapToResult, written out
                // here. A missing or incomplete payment method gives Error.Data.NotFound, and a
                // payment method of any kind is accepted, not only a card.
                !result.value.isSuccessful(CodeDto.successCodes) -> Result.Failure(result.value.code.mapToError())
                else -> result.value.paymentMethod?.mapToPaymentMethod()
                    ?.let { Result.Success(IssueCard.Success(it)) }
                    ?: Result.Failure(Error.Data.NotFound)
            }
            is Result.Failure -> Result.Failure(result.error.mapToError())
        }
}
