/*
 * @ColumnInfo gives each property a device-prefixed column name, e.g. model maps to deviceModel
 * and os to deviceOs.
 */
package de.tortanix.wallet.data.db.entity

import androidx.room.ColumnInfo

data class DeviceColumns(
    @ColumnInfo(name = "deviceId") val deviceId: String,
    @ColumnInfo(name = "deviceManufacturer") val manufacturer: String,
    @ColumnInfo(name = "deviceModel") val model: String,
    @ColumnInfo(name = "devicePlatform") val platform: Int,
    @ColumnInfo(name = "deviceOs") val os: String,
)
