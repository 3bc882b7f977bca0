package de.tortanix.version.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Optional

/**
 * The lowest app version the server serves.
 */
class VersionResponseDto(
    @SerializedName("min_version") @Optional val minVersion: Int?,
) : ApiResponseDto()
