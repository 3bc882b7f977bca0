/*
 * Declares how the night mode is stored and read back, all through suspending calls.
 */
package de.tortanix.preferences.domain.repository

import de.tortanix.preferences.domain.model.NightModeType

interface SettingsRepository {
    /** Applies the stored night mode. */
    suspend fun init()

    suspend fun setNightMode(nightModeType: NightModeType)

    suspend fun getNightMode(): NightModeType
}
