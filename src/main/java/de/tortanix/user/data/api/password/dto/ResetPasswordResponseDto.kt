package de.tortanix.user.data.api.password.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Optional

/**
 * @param securityQuestion The question to answer before the reset mail is sent, when one is required.
 */
data class ResetPasswordResponseDto(
    @SerializedName("security_question")
    @Optional
    val securityQuestion: String?,
) : ApiResponseDto()
