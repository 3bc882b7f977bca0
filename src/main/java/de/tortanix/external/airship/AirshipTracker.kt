/*
 * Forwards app analytics events and screen views to Airship, and routes enabling and querying
 * analytics to the Airship wrapper's privacy-manager calls.
 */
package de.tortanix.external.airship

import com.urbanairship.analytics.CustomEvent
import com.urbanairship.json.JsonSerializable
import com.urbanairship.json.JsonValue

import de.tortanix.analytics.Analytics
import de.tortanix.analytics.Event
import de.tortanix.analytics.Screen

import javax.inject.Inject

/**
 * Airship tracker.
 */
class AirshipTracker @Inject constructor(
    private val airship: Airship,
) : Analytics {

    override fun dispatch(event: Event) {
        CustomEvent.newBuilder(event.id)
            .apply {
                // Each parameter value is wrapped as a JsonValue; the cast selects addProperty's
                // JsonSerializable overload. When Airship is not flying, analytics is null and the
                // built event is dropped.
                event.params.forEach { (key, value) ->
                    addProperty(key, JsonValue.wrap(value) as JsonSerializable)
                }
            }
            .build()
            .let { airship.analytics?.addEvent(it) }
    }

    override fun dispatch(screen: Screen) {
        airship.analytics?.trackScreen(screen.name)
    }

    override suspend fun enable(enable: Boolean) = airship.setAnalyticsEnabled(enable)

    override suspend fun isEnabled(): Boolean = airship.isAnalyticsEnabled()
}
