package de.tortanix.preferences.domain.model

import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode

/**
 * Defines the different ways to provide the night mode. In [SYSTEM] it follows the system sate,
 * with [ACTIVE] / [INACTIVE] it has a custom state.
 *
 */
enum class NightModeType(val mode: Int) {
    /**
     * mode holds the AppCompatDelegate constant that is both persisted and applied, so these
     * values must stay stable.
     */
    SYSTEM(MODE_NIGHT_FOLLOW_SYSTEM),
    ACTIVE(MODE_NIGHT_YES),
    INACTIVE(MODE_NIGHT_NO);

    companion object {

        /* Returns the current night mode state */
        val current get() = parse(getDefaultNightMode())

        /**
         * Returns the [NightModeType] for the given [mode]. It will return [SYSTEM] in cases
         * where [mode] is unknown
         *
         * @param mode Mode for which a specific [NightModeType] is returned
         * @return The type related to [mode]. See description, if [mode] is unknown
         */
        @JvmStatic
        fun parse(mode: Int) = when (mode) {
            // Any other mode, such as MODE_NIGHT_UNSPECIFIED before a default is set, maps to
            // SYSTEM.
            MODE_NIGHT_YES -> ACTIVE
            MODE_NIGHT_NO -> INACTIVE
            else -> SYSTEM
        }
    }
}
