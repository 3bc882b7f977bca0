package de.tortanix.api.internal.dto

import com.google.gson.annotations.SerializedName

import de.tortanix.api.dto.DevicePlatformDto
import de.tortanix.api.dto.request.ApiRequestDto

/**
 * Request DTO for registering a device
 */
internal data class RegisterDeviceRequestDto(
    @SerializedName("platform")
    val platform: DevicePlatformDto? = DevicePlatformDto.ANDROID,

    @SerializedName("model")
    val model: String?,

    @SerializedName("os_version")
    val osVersion: String?,

    @SerializedName("manufacturer")
    val manufacturer: String?,

    @SerializedName("device_id")
    val deviceId: String?
) : ApiRequestDto()
