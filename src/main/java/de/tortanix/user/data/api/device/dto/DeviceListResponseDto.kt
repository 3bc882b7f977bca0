/*
 * Response of both device-list endpoints: the devices array under the key devices, marked
 * @Required.
 */
package de.tortanix.user.data.api.device.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Required

data class DeviceListResponseDto(
    @SerializedName("devices") @Required val devices: List<DeviceDto>,
) : ApiResponseDto()
