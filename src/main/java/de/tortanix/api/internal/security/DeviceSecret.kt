package de.tortanix.api.internal.security

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required

/**
 * The secret this device agreed with the server at login; it keys request signatures and OTPs.
 */
data class DeviceSecret(
    @SerializedName("value") @Required val value: String,
) : DataTransferObject() {
    val bytes: ByteArray get() = value.toByteArray(Charsets.UTF_8)

    override fun toString(): String = "DeviceSecret(***)"
}
