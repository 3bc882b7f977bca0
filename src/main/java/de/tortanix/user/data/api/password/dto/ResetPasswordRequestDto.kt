/*
 * Request body; securityAnswer is nullable, for calls that have no answer to give.
 */
package de.tortanix.user.data.api.password.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

data class ResetPasswordRequestDto(
    @SerializedName("email") val email: String,
    @SerializedName("security_answer") val securityAnswer: String?,
) : ApiRequestDto()
