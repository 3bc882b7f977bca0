/*
 * Holds the analytics and reporting on/off flags and the selected night mode.
 */
package de.tortanix.preferences.domain.model

data class Settings(
    val isReportingEnabled: Boolean,
    val isAnalyticsEnabled: Boolean,
    val nightMode: NightModeType,
)
