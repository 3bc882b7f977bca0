/*
 * Converts a domain update-payment-method request into its DTO and turns the API result into a
 * domain result. A transport success can still fail, when the response code is not a success code
 * or when the returned payment method maps to null. Transport failures become domain errors kind
 * by kind.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.paymentmethod.dto.UpdatePaymentMethodRequestDto
import de.tortanix.wallet.data.api.paymentmethod.dto.UpdatePaymentMethodResponseDto
import de.tortanix.wallet.data.mapper.UserPaymentMethodDtoMapper.mapToPaymentMethod
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts

object UpdatePaymentMethodMapper {
  /**
   * Only the id and the new name are sent.
   */
  internal fun UserPaymentMethodContracts.UpdatePaymentMethod.Request.mapToDto(): UpdatePaymentMethodRequestDto =
    UpdatePaymentMethodRequestDto(
      id = id,
      name = name
    )

  internal fun Result<UpdatePaymentMethodResponseDto, ApiError>.mapToResult(): Result<UserPaymentMethodContracts.UpdatePaymentMethod.Success, Error> {
    val successCodes = CodeDto.successCodes
    return when (this) {
      is Result.Success -> {
        val response = value
        // The response counts as successful only when its code is one of CodeDto.successCodes.
        if (response.isSuccessful(successCodes)) {
          val paymentMethod = response.paymentMethod.mapToPaymentMethod()
          // A missing payment method in the response counts as not found
          val result: Result<UserPaymentMethod, Error> = if (paymentMethod != null) {
            Result.Success(paymentMethod)
          } else {
            Result.Failure(error = Error.Data.NotFound)
          }
          // Rewraps the mapped payment method into the contract's Success type; a NotFound failure
          // passes through unchanged.
          when (result) {
            is Result.Success -> Result.Success(
              UserPaymentMethodContracts.UpdatePaymentMethod.Success(paymentMethod = result.value)
            )
            is Result.Failure -> Result.Failure(error = result.error)
          }
        } else {
          // A rejected response code is converted by the same mapToError used for ApiError.Code
          // below.
          Result.Failure(error = response.code.mapToError())
        }
      }
      is Result.Failure -> {
        // Both Unauthorized and ResetRequired become Error.Unauthorized, so callers cannot tell
        // them apart.
        val mappedError: Error = when (val apiError = error) {
          is ApiError.Exception -> Error.Failure
          is ApiError.ConnectionError -> Error.Network.ConnectionFailed
          is ApiError.Unauthorized -> Error.Unauthorized
          is ApiError.ResetRequired -> Error.Unauthorized
          is ApiError.BadRequest -> Error.Data.BadRequest
          is ApiError.BadResponse -> Error.Network.ServerError
          is ApiError.Code -> apiError.code.mapToError()
        }
        Result.Failure(error = mappedError)
      }
    }
  }
}
