/*
 * Something that can hand over the device secret, or null when it has none.
 */
package de.tortanix.api.internal

import de.tortanix.api.internal.security.DeviceSecret

interface SecretOwner {
    suspend fun getDeviceSecret(): DeviceSecret?
}
