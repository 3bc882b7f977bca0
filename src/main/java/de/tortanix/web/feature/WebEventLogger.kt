/*
 * Reports web screen analytics through the shared EventLogger. Opening a page sends the url as the
 * event value, and a refresh sends a bare event; each method returns what dispatch returns.
 */
package de.tortanix.web.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.asMap
import javax.inject.Inject

class WebEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onOpenUrl(url: String) =
        dispatch(Event(OPEN_URL, EventParams(value = url).asMap()))

    fun onRefresh() =
        dispatch(Event(REFRESH))

    private companion object {
        const val OPEN_URL = "web_open_url"
        const val REFRESH = "web_refresh"
    }
}
