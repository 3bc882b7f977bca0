/*
 * Refresh request body: the refresh token, sent as the JSON field "refresh_token".
 */
package de.tortanix.api.internal.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

internal data class RefreshTokenRequestDto(
    @SerializedName("refresh_token") val refreshToken: String,
) : ApiRequestDto()
