package de.tortanix.info.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import javax.inject.Inject

class InfoEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onClickApp() = dispatch(Event(APP))

    private companion object {
        const val APP = "info_app"
    }
}
