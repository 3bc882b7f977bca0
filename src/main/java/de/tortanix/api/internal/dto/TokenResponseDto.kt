/*
 * Response of the token refresh: its required "token" object holds the new token pair and their
 * lifetimes.
 */
package de.tortanix.api.internal.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.TokenDto
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Required

internal class TokenResponseDto(
    @SerializedName("token") @Required val token: TokenDto,
) : ApiResponseDto()
