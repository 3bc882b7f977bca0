/*
 * Converts DevicePlatform to and from its stored Int; a null or unknown Int maps to null.
 */
package de.tortanix.user.data.mapper.device

import de.tortanix.user.domain.model.DevicePlatform

object DeviceEntityMapper {

    fun Int?.mapToDevicePlatform(): DevicePlatform? =
        DevicePlatform.entries.firstOrNull { it.value == this }

    fun DevicePlatform.mapToEntity(): Int = value
}
