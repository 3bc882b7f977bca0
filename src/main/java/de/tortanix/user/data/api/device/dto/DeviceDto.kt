/*
 * One device entry of the device list, mapped from JSON by its @SerializedName keys. id is marked
 * @Required; platform, model, os and manufacturer are @Optional and nullable.
 */
package de.tortanix.user.data.api.device.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.DevicePlatformDto
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

/**
 * The property os is read from the key os_version.
 */
data class DeviceDto(
    @SerializedName("id") @Required val id: String,
    @SerializedName("platform") @Optional val platform: DevicePlatformDto?,
    @SerializedName("model") @Optional val model: String?,
    @SerializedName("os_version") @Optional val os: String?,
    @SerializedName("manufacturer") @Optional val manufacturer: String?,
) : DataTransferObject()
