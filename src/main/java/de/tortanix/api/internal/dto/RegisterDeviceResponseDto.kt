package de.tortanix.api.internal.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Required

/**
 * The registration id the server gave this device.
 */
internal class RegisterDeviceResponseDto(
    @SerializedName("id") @Required val id: String?,
) : ApiResponseDto()
