/*
 * Registers this device for push delivery with the backend and returns a domain Result. setPushId
 * sends the id and then subscribes with it, while updateToken first hands the new token to the
 * push repository. Subscribing takes two API calls: createPush for the token, whose response feeds
 * a subscription request sent through subscribePush. Each transport failure along the way is
 * turned into a domain Error by mapToDataError.
 */
package de.tortanix.push.data.datasource

import com.google.firebase.messaging.FirebaseMessaging

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.push.data.api.PushApi
import de.tortanix.push.data.mapper.SubscriptionDomainMapper
import de.tortanix.push.data.mapper.SubscriptionDtoMapper
import de.tortanix.push.domain.model.SubscriptionContracts
import de.tortanix.push.domain.repository.PushRepository

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

class PushRemoteDataSource @Inject constructor(
    private val api: PushApi,
    private val pushProvider: PushRepository,
) : PushDataSource {

    /**
     * Suspends until the Firebase token task completes, and await rethrows the task's exception if
     * it fails.
     */
    suspend fun getToken(): String = FirebaseMessaging.getInstance().token.await()

    suspend fun setPushId(id: String): Result<SubscriptionContracts.Success, Error> {
        val request = SubscriptionDomainMapper.mapPushIdToDto(id)
        // If the id is accepted, the same string is passed on as the token for the subscription
        // step.
        return when (val result = api.setPushId(request)) {
            is Result.Success -> subscribe(id)
            is Result.Failure -> Result.Failure(result.error.mapToDataError())
        }
    }

    suspend fun updateToken(token: String): Result<SubscriptionContracts.Success, Error> {
        // The repository gets the token before the backend call, so it keeps the new token even
        // when subscribing fails.
        pushProvider.updateToken(token)
        return subscribe(token)
    }

    @Deprecated("Improve API in future")
    private suspend fun subscribe(token: String): Result<SubscriptionContracts.Success, Error> {
        return when (val result = api.createPush(token)) {
            is Result.Success -> {
                // Combines the createPush response with the token into the request sent in the
                // second call.
                val request = SubscriptionDtoMapper.mapToSubscriptionRequest(result.value, token)
                subscribe(request)
            }
            is Result.Failure -> Result.Failure(result.error.mapToDataError())
        }
    }

    @Deprecated("Improve API in future")
    private suspend fun subscribe(request: SubscriptionContracts.Request): Result<SubscriptionContracts.Success, Error> {
        val requestDto = SubscriptionDomainMapper.mapToDto(request)
        val successCodes = CodeDto.successCodes
        return when (val result = api.subscribePush(requestDto)) {
            is Result.Success -> {
                // A transport success alone is not enough, because the response code must also be
                // one of CodeDto.successCodes or it is mapped to an error.
                if (result.value.isSuccessful(successCodes)) Result.Success(SubscriptionContracts.Success)
                else Result.Failure(result.value.code.mapToError())
            }
            is Result.Failure -> Result.Failure(result.error.mapToDataError())
        }
    }

    // Maps a transport-level API error to the domain error.
    private fun ApiError.mapToDataError(): Error = when (this) {
        is ApiError.Exception -> Error.Failure
        is ApiError.ConnectionError -> Error.Network.ConnectionFailed
        is ApiError.Unauthorized -> Error.Unauthorized
        is ApiError.ResetRequired -> Error.Unauthorized
        is ApiError.BadRequest -> Error.Data.BadRequest
        is ApiError.BadResponse -> Error.Network.ServerError
        is ApiError.Code -> code.mapToError()
    }

}
