/*
 * Turns the device-list answer into domain Device objects field by field and converts the platform
 * enum.
 */
package de.tortanix.user.data.mapper.device

import de.tortanix.api.dto.DevicePlatformDto
import de.tortanix.user.data.api.device.dto.DeviceDto
import de.tortanix.user.data.api.device.dto.DeviceListResponseDto
import de.tortanix.user.domain.model.Device
import de.tortanix.user.domain.model.DevicePlatform

object DeviceDtoMapper {

    fun mapToDeviceList(dto: DeviceListResponseDto): List<Device> =
        dto.devices.map { it.mapToDevice() }

    /**
     * A null platform stays null; the other fields are copied as they are.
     */
    fun DeviceDto.mapToDevice(): Device =
        Device(
            id = id,
            platform = platform?.mapToDevicePlatform(),
            model = model,
            os = os,
            manufacturer = manufacturer
        )

    /**
     * An exhaustive when: adding a constant to DevicePlatformDto stops compilation until it gets a
     * branch here.
     */
    fun DevicePlatformDto.mapToDevicePlatform(): DevicePlatform = when (this) {
        DevicePlatformDto.ANDROID -> DevicePlatform.ANDROID
    }
}
