/*
 * The answer to activation; username is optional and is null when the server leaves it out.
 */
package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Optional

data class ActivateAccountResponseDto(
    @SerializedName("username") @Optional val username: String?,
) : ApiResponseDto()
