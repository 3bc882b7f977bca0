/*
 * Request body with the current and the new password under old_password and new_password.
 */
package de.tortanix.user.data.api.password.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

data class UpdatePasswordRequestDto(
    @SerializedName("old_password") val oldPassword: String,
    @SerializedName("new_password") val newPassword: String,
) : ApiRequestDto()
