/*
 * Maps the server's customer response, or the transport error, for a subscription change into a
 * domain Result. Transport errors map case by case: Unauthorized and ResetRequired both give
 * Error.Unauthorized, and ApiError.Code goes through the same code mapping as a failed response.
 */
package de.tortanix.store.subscription.data.mapper

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.UpdateSubscription
import de.tortanix.user.data.api.user.dto.CustomerResponseDto

object UpdateSubscriptionDtoMapper {

    /**
     * The customer the server answers with names the favourite stores kept.
     */
    fun mapToResult(apiResult: Result<CustomerResponseDto, ApiError>): Result<UpdateSubscription.Success, Error> =
        when (apiResult) {
            is Result.Success -> {
                val response = apiResult.value
                // A response that arrives but carries a code outside CodeDto.successCodes still
                // fails, with its code mapped to an Error.
                if (response.isSuccessful(CodeDto.successCodes)) {
                    // The resulting favourites come from the returned customer record, not from
                    // the request.
                    Result.Success(UpdateSubscription.Success(response.customer.favoriteStores))
                } else {
                    Result.Failure(response.code.mapToError())
                }
            }
            is Result.Failure -> Result.Failure(
                when (val error = apiResult.error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.Code -> error.code.mapToError()
                }
            )
        }
}
