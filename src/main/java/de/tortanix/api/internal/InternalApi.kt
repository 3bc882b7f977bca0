/*
 * Exposes the two calls the session needs, device registration and token refresh. Each call builds
 * a fresh endpoint on the shared ApiClient and executes it once. Outcomes come back as Result
 * values whose failure side is ApiError.
 */
package de.tortanix.api.internal

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.internal.dto.RefreshTokenRequestDto
import de.tortanix.api.internal.dto.RegisterDeviceRequestDto
import de.tortanix.api.internal.dto.RegisterDeviceResponseDto
import de.tortanix.api.internal.dto.TokenResponseDto
import de.tortanix.api.internal.endpoint.RefreshToken
import de.tortanix.api.internal.endpoint.RegisterDevice
import de.tortanix.data.Result
import javax.inject.Inject

/**
 * The calls the vault makes for the session itself.
 */
internal class InternalApi @Inject constructor(private val apiClient: ApiClient) {
    suspend fun registerDevice(request: RegisterDeviceRequestDto): Result<RegisterDeviceResponseDto, ApiError> =
        RegisterDevice(apiClient, request).execute()

    /**
     * Wraps the bare token string in the request DTO that the endpoint expects.
     */
    suspend fun refreshToken(refreshToken: String): Result<TokenResponseDto, ApiError> =
        RefreshToken(apiClient, RefreshTokenRequestDto(refreshToken)).execute()
}
