/*
 * Adapts Firebase Analytics to Analytics. Events go out with their id and params, and screens go
 * out as screen_view events carrying the screen name.
 */
package de.tortanix.external.firebase

import de.tortanix.analytics.Analytics
import de.tortanix.analytics.Event
import de.tortanix.analytics.Screen
import javax.inject.Inject

/**
 * Firebase Analytics tracker.
 */
class FirebaseTracker @Inject constructor(
    private val firebase: Firebase,
) : Analytics {

    override suspend fun enable(enable: Boolean) = firebase.setAnalyticsEnabled(enable)

    /**
     * Reads only the in-memory flag that enable sets, so it is false in each new process until
     * enable is called.
     */
    override suspend fun isEnabled(): Boolean = firebase.isAnalyticsEnabled

    override fun dispatch(event: Event) = firebase.logEvent(event.id, event.params)

    override fun dispatch(screen: Screen) = firebase.logScreen(screen.name)
}
