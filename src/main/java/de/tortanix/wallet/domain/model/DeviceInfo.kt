/*
 * Identifies the device a Transaction was made on, when known.
 */
package de.tortanix.wallet.domain.model

import de.tortanix.user.domain.model.DevicePlatform

data class DeviceInfo(
    val deviceId: String,
    val platform: DevicePlatform,
    val model: String,
    val os: String,
    val manufacturer: String,
)
