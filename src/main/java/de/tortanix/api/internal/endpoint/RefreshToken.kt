package de.tortanix.api.internal.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.internal.dto.RefreshTokenRequestDto
import de.tortanix.api.internal.dto.TokenResponseDto
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.api.internal.net.asCodeError
import de.tortanix.api.internal.net.asErrorResponseDto
import de.tortanix.data.Result
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import java.lang.reflect.Type

/**
 * Trades the refresh token for a new token pair.
 */
internal class RefreshToken(apiClient: ApiClient, request: RefreshTokenRequestDto) :
    Endpoint<TokenResponseDto>(apiClient, request) {

    override val method: HttpMethod = HttpMethod.POST

    override val uriPath: String = "api/v2.0/token/refresh"

    override val responseType: Type
        get() = Json.getTypeToken<TokenResponseDto>().type

    /**
     * Runs while the vault holds its lock: a refused refresh must not reset from here (the reset
     * takes the same lock); the vault answers it with ResetRequired instead.
     */
    override suspend fun TokenResponseDto.onValidationFailed(): Result<TokenResponseDto, ApiError> =
        Result.Failure(asErrorResponseDto()?.asCodeError() ?: ApiError.BadResponse("Validation failed."))
}
