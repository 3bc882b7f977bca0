/*
 * A device on the account, in which every field except the id may be missing.
 */
package de.tortanix.user.domain.model

data class Device(
    val id: String,
    val platform: DevicePlatform?,
    val model: String?,
    val os: String?,
    val manufacturer: String?,
)
