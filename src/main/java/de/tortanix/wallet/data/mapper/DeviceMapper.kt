/*
 * Converts device information between its network DTO, its stored columns and the domain model,
 * delegating platform conversion to the imported device mappers. Reading from columns can fail on
 * an unknown platform; reading from the DTO has no null path here.
 */
package de.tortanix.wallet.data.mapper

import de.tortanix.user.data.mapper.device.DeviceDtoMapper.mapToDevicePlatform
import de.tortanix.user.data.mapper.device.DeviceEntityMapper.mapToDevicePlatform
import de.tortanix.user.data.mapper.device.DeviceEntityMapper.mapToEntity
import de.tortanix.wallet.data.api.dto.DeviceInfoDto
import de.tortanix.wallet.data.db.entity.DeviceColumns
import de.tortanix.wallet.domain.model.DeviceInfo

object DeviceMapper {
    /**
     * A missing manufacturer becomes an empty string, so the domain model gets a non-null value,
     * and the DTO's osVersion becomes os.
     */
    fun DeviceInfoDto.mapToDevice(): DeviceInfo {
        return DeviceInfo(
            deviceId = this.deviceId,
            platform = this.platform.mapToDevicePlatform(),
            model = this.model,
            os = this.osVersion,
            manufacturer = this.manufacturer ?: ""
        )
    }

    // Returns null when the stored platform value is unknown.
    fun DeviceColumns.mapToDevice(): DeviceInfo? {
        // The elvis return leaves the function before the constructor runs, so this function never
        // builds a DeviceInfo without a platform.
        return DeviceInfo(
            deviceId = this.deviceId,
            platform = this.platform.mapToDevicePlatform() ?: return null,
            model = this.model,
            os = this.os,
            manufacturer = this.manufacturer,
        )
    }

    /**
     * Encodes the platform with the entity-side mapper and copies every other field unchanged.
     */
    fun DeviceInfo.mapToEntity(): DeviceColumns {
        return DeviceColumns(
            deviceId = this.deviceId,
            platform = this.platform.mapToEntity(),
            model = this.model,
            os = this.os,
            manufacturer = this.manufacturer,
        )
    }
}
