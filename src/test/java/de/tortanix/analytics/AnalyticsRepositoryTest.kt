/*
 * Drives AnalyticsRepositoryImpl with real Firebase and Airship trackers inside a PushApp. While
 * enabled, events and screens must reach both trackers. After enable(false), nothing may remain
 * logged. A second repository built on the same context must read the withdrawn consent back after
 * init. Because repository() builds a new instance on each call, that last step can only see
 * stored state.
 */
package de.tortanix.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import de.tortanix.app.info.InfoDataSource
import de.tortanix.app.info.InfoRepositoryImpl
import de.tortanix.external.airship.AirshipTracker
import de.tortanix.external.firebase.Firebase
import de.tortanix.external.firebase.FirebaseTracker
import de.tortanix.push.PushApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J09: events and screens reach the Firebase and Airship trackers; the consent switches both off and persists. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsRepositoryTest {
    private val app = PushApp()

    private fun repository() = AnalyticsRepositoryImpl(
        app.context,
        FirebaseTracker(Firebase(app.context, AnonymousUser(app.context))),
        AirshipTracker(app.airship),
        InfoRepositoryImpl(app.context, InfoDataSource()),
    )

    @After
    fun tearDown() = app.stop()

    @Test
    fun eventAndScreenReachTrackersUntilConsentIsWithdrawn() = runBlocking {
        val airship = app.takeOffAirship().analytics
        val firebase = FirebaseAnalytics.getInstance(app.context)
        val analytics = repository().apply { enable(true) }

        analytics.dispatch(Event("coupon_activated", mapOf("id" to "c-1")))
        analytics.dispatch(Screen("Coupons"))
        assertEquals(
            listOf("coupon_activated", FirebaseAnalytics.Event.SCREEN_VIEW),
            firebase.loggedEvents.takeLast(2).map { it.name },
        )
        assertEquals("coupon_activated", airship.events.last().eventName)
        assertEquals("Coupons", airship.screens.last())

        analytics.enable(false)
        analytics.dispatch(Event("coupon_activated"))
        analytics.dispatch(Screen("Offers"))
        // The lists must be empty, not merely unchanged, once consent is withdrawn.
        assertTrue(firebase.loggedEvents.isEmpty())
        assertTrue(airship.events.isEmpty() && airship.screens.isEmpty())

        val restarted = repository().apply { init() }
        assertFalse(restarted.isEnabled())
        assertFalse(restarted.enabled.value)
    }
}
