/*
 * Request body that pairs the code with the new password.
 */
package de.tortanix.user.data.api.password.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

data class SetPasswordRequestDto(
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String,
) : ApiRequestDto()
