/*
 * Device data, as in TransactionDto's optional device field. Id, platform, model and OS version
 * are Required and non-null, while manufacturer alone may be missing; platform reuses the shared
 * DevicePlatformDto.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.DevicePlatformDto
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

data class DeviceInfoDto(
    @Required @SerializedName("device_id") val deviceId: String,
    @Required @SerializedName("platform") val platform: DevicePlatformDto,
    @Required @SerializedName("model") val model: String,
    @Required @SerializedName("os_version") val osVersion: String,
    @Optional @SerializedName("manufacturer") val manufacturer: String?,
) : DataTransferObject()
