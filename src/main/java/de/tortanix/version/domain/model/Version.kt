package de.tortanix.version.domain.model

/**
 * The server's answer to the version check: [isUpdateRequired] when it refuses this app version,
 * else the lowest version it still serves.
 */
data class Version(
    val minVersion: Int?,
    val isUpdateRequired: Boolean,
)
