package de.tortanix.preferences.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.io.preferences.getPreferences
import de.tortanix.io.preferences.load
import de.tortanix.io.preferences.save
import de.tortanix.preferences.domain.model.NightModeType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds all user related preferences. This class manages the access to the preferences
 * but isn't responsible for managing the different states and transitions of the persisted
 * flags and objects
 *
 * @param context The application context of the device. Used to access the preferences store
 */
@Singleton
class UserPreferences @Inject constructor(
    @ApplicationContext context: Context
) {

    /** Handles the access to the user preferences */
    private val preferences: DataStore<Preferences> = getPreferences(context)

    /** Key for the current night mode */
    private val nightModeKey = intPreferencesKey(KEY_NIGHT_MODE)

    /**
     * Stores or updates the current night mode preference
     *
     * @param nightModeType Type of the selected night mode
     */
    suspend fun setNightMode(nightModeType: NightModeType) {
        // Only the Int mode is persisted, so renaming or reordering enum entries leaves stored
        // values valid; getNightMode maps the Int back through parse.
        setNightMode(nightModeType.mode)
    }

    /**
     * Stores or updates the current night mode preference
     *
     * @param nightModeType Type of the selected night mode
     */
    private suspend fun setNightMode(nightModeType: Int) {
        // Overwrites any earlier value under the same key. A stored Int outside the three known
        // modes reads back as SYSTEM, not as the caller's default.
        preferences.save(nightModeKey, nightModeType)
    }

    /**
     * Retrieves the current night mode preference. Returns [defaultValue], if the preference doesn't exists
     *
     * @param defaultValue The default value of the preference
     */
    suspend fun getNightMode(defaultValue: NightModeType = NightModeType.SYSTEM) =
        preferences.load(nightModeKey)?.let(NightModeType.Companion::parse) ?: defaultValue

    companion object {

        /**
         * Changing this key orphans the stored value, so reads fall back to the default until a
         * new mode is saved.
         */
        private const val KEY_NIGHT_MODE = "night_mode"
    }
}
