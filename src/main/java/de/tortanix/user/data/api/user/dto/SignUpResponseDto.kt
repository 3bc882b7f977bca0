package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Optional
import java.time.LocalDateTime

/**
 * The answer to a sign-up: the address the activation mail went to and until when its code is valid.
 */
data class SignUpResponseDto(
    @SerializedName("email") @Optional val email: String,
    @SerializedName("expiration_date") @Optional val expirationDate: LocalDateTime?,
) : ApiResponseDto()
