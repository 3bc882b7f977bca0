package de.tortanix.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.data.serialization.Required

/**
 * The token pair of a login or refresh; lifetimes in seconds from receipt.
 */
data class TokenDto(
    @SerializedName("access_token") @Required val accessToken: String,
    @SerializedName("expires_in") @Required val expiresIn: Long,
    @SerializedName("refresh_token") @Required val refreshToken: String,
    @SerializedName("refresh_token_expires_in") @Required val refreshTokenExpiresIn: Long,
) : DataTransferObject()
