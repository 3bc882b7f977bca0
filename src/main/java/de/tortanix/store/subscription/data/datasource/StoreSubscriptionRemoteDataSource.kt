/*
 * Reads and changes a customer's subscribed store ids through the user API and turns every outcome
 * into the app's Result and Error types. getIdList takes the ids from the favoriteStores of the
 * customer returned by getCustomer. add, remove and update each turn a domain request into a DTO
 * with a mapper, call the matching endpoint on api.stores and pass the reply to
 * UpdateSubscriptionDtoMapper. No state is kept between calls.
 */
package de.tortanix.store.subscription.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.mapToError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts
import de.tortanix.store.subscription.data.mapper.AddSubscriptionMapper
import de.tortanix.store.subscription.data.mapper.RemoveSubscriptionMapper
import de.tortanix.store.subscription.data.mapper.UpdateSubscriptionDomainMapper
import de.tortanix.store.subscription.data.mapper.UpdateSubscriptionDtoMapper
import de.tortanix.user.data.api.user.UserApi
import de.tortanix.user.data.api.user.dto.CustomerResponseDto
import javax.inject.Inject

class StoreSubscriptionRemoteDataSource @Inject constructor(
    private val api: UserApi,
) : StoreSubscriptionDataSource {
    override suspend fun getIdList(): Result<List<String>, Error> {
        // Checked before any request, so an unauthenticated caller gets Error.Unauthorized without
        // a network call.
        if (!api.isAuthenticated()) return Result.Failure(Error.Unauthorized)
        return when (val result = api.getCustomer()) {
            is Result.Success -> {
                val response = result.value
                // A transport-level success can still carry a non-success code in the body; only
                // codes in CodeDto.successCodes yield the id list, and any other code goes through
                // mapToError.
                if (response.isSuccessful(CodeDto.successCodes)) {
                    // The cast relies on a successful getCustomer reply being a
                    // CustomerResponseDto; the ids come from its customer.favoriteStores.
                    Result.Success((response as CustomerResponseDto).customer.favoriteStores)
                } else {
                    Result.Failure(response.code.mapToError())
                }
            }
            is Result.Failure -> {
                // ResetRequired is reported to callers the same as Unauthorized, and only
                // ApiError.Code keeps its server code for mapping.
                val error = when (val apiError = result.error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.Code -> apiError.code.mapToError()
                }
                Result.Failure(error)
            }
        }
    }

    override suspend fun add(
        request: StoreSubscriptionContracts.AddSubscription.Request,
    ): Result<StoreSubscriptionContracts.UpdateSubscription.Success, Error> {
        // Add, remove and update share this reply mapper, so all three return the same
        // UpdateSubscription.Success type.
        return UpdateSubscriptionDtoMapper.mapToResult(
            api.stores.addStores(AddSubscriptionMapper.mapToDto(request))
        )
    }

    override suspend fun remove(
        request: StoreSubscriptionContracts.RemoveSubscription.Request,
    ): Result<StoreSubscriptionContracts.UpdateSubscription.Success, Error> {
        return UpdateSubscriptionDtoMapper.mapToResult(
            api.stores.deleteStores(RemoveSubscriptionMapper.mapToDto(request))
        )
    }

    override suspend fun update(
        request: StoreSubscriptionContracts.UpdateSubscription.Request,
    ): Result<StoreSubscriptionContracts.UpdateSubscription.Success, Error> {
        return UpdateSubscriptionDtoMapper.mapToResult(
            api.stores.updateStores(UpdateSubscriptionDomainMapper.mapToDto(request))
        )
    }
}
