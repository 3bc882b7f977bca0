/*
 * Exposes the three push backend calls as suspend functions; each builds a one-shot endpoint
 * object around the shared ApiClient and returns that endpoint's Result with ApiError as the
 * failure type.
 */
package de.tortanix.push.data.api

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.data.Result
import de.tortanix.push.data.api.dto.CreatePushRequestDto
import de.tortanix.push.data.api.dto.PushIdRequestDto
import de.tortanix.push.data.api.dto.PushResponseDto
import de.tortanix.push.data.api.dto.SubscribePushRequestDto
import de.tortanix.push.data.api.dto.SubscriptionResponseDto
import de.tortanix.push.data.api.endpoint.CreatePush
import de.tortanix.push.data.api.endpoint.SetPushId
import de.tortanix.push.data.api.endpoint.SubscribePush
import javax.inject.Inject

class PushApi @Inject constructor(private val apiClient: ApiClient) {

    suspend fun setPushId(request: PushIdRequestDto): Result<SubscriptionResponseDto, ApiError> =
        SetPushId(apiClient, request).execute()

    /**
     * Wraps the raw token in a CreatePushRequestDto; the id in the returned PushResponseDto is
     * what SubscriptionDtoMapper later puts into the subscribe request.
     */
    suspend fun createPush(token: String): Result<PushResponseDto, ApiError> =
        CreatePush(apiClient, CreatePushRequestDto(token)).execute()

    suspend fun subscribePush(request: SubscribePushRequestDto): Result<SubscriptionResponseDto, ApiError> =
        SubscribePush(apiClient, request).execute()
}
