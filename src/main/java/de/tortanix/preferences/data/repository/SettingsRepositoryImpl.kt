package de.tortanix.preferences.data.repository

import androidx.appcompat.app.AppCompatDelegate
import de.tortanix.preferences.data.UserPreferences
import de.tortanix.preferences.domain.model.NightModeType
import de.tortanix.preferences.domain.repository.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements the [SettingsRepository]
 *
 * @param userPreferences Reference to the user preferences
 */
class SettingsRepositoryImpl @Inject constructor(
    private val userPreferences: UserPreferences
) : SettingsRepository {

    /**
     * Initialises the preferred night mode
     */
    override suspend fun init() {
        // With nothing stored yet this is SYSTEM, so the app follows the device setting.
        val nightMode = userPreferences.getNightMode()
        setDefaultNightMode(nightMode)
    }

    /** @see [SettingsRepository.setNightMode] */
    override suspend fun setNightMode(nightModeType: NightModeType) {
        // Persisting first means that if saving throws, the applied mode stays unchanged and
        // matches what is stored.
        userPreferences.setNightMode(nightModeType)
        setDefaultNightMode(nightModeType)
    }

    /**
     * Sets the default night mode
     *
     * @param nightModeType Selected night mode type
     */
    private suspend fun setDefaultNightMode(nightModeType: NightModeType) =
        withContext(Dispatchers.Main) {
            // AppCompatDelegate applies the mode to running activities, so the call is made on the
            // main thread.
            AppCompatDelegate.setDefaultNightMode(nightModeType.mode)
        }

    /** @see [SettingsRepository.getNightMode] */
    override suspend fun getNightMode() =
        userPreferences.getNightMode(NightModeType.SYSTEM)
}
