/*
 * Sends one analytics event per settings interaction through the base class's dispatch. The two
 * switch events and the night mode choice carry parameters, built with EventParams and converted
 * to a map. The night mode click and refresh events carry only their name.
 */
package de.tortanix.preferences.feature.settings

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.asMap
import de.tortanix.preferences.domain.model.NightModeType
import javax.inject.Inject

class SettingsEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onChangeAnalytics(enable: Boolean) =
        dispatch(Event(ANALYTICS, EventParams(enable = enable).asMap()))

    fun onChangeReporting(enable: Boolean) =
        dispatch(Event(REPORTING, EventParams(enable = enable).asMap()))

    fun onClickNightMode() =
        dispatch(Event(NIGHT_MODE))

    /**
     * The mode is logged by its enum name, for example SYSTEM, so renaming a constant changes the
     * logged value.
     */
    fun onSelectNightMode(nightMode: NightModeType) =
        dispatch(Event(NIGHT_MODE_SELECT, EventParams(type = nightMode.name).asMap()))

    fun onRefresh() =
        dispatch(Event(REFRESH))

    /**
     * Event names shared by the methods above; each event uses exactly one of them.
     */
    private companion object {
        const val ANALYTICS = "settings_analytics"
        const val REPORTING = "settings_reporting"
        const val NIGHT_MODE = "settings_night_mode"
        const val NIGHT_MODE_SELECT = "settings_night_mode_select"
        const val REFRESH = "settings_refresh"
    }
}
