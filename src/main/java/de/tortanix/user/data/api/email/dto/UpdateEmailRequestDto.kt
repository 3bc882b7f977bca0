/*
 * Request body holding the new address under the key email.
 */
package de.tortanix.user.data.api.email.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

data class UpdateEmailRequestDto(
    @SerializedName("email") val email: String,
) : ApiRequestDto()
