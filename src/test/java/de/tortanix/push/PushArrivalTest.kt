/*
 * Delivers FCM-style RECEIVE intents to the app's FirebaseMessagingService, whose repository and
 * scope come from PushApp and from a scope owned by this test. After handing over each intent,
 * deliver joins every coroutine the service has started and then runs the main looper, so
 * assertions see finished work. Three cases are checked: an Airship push shown as a notification,
 * a data push that syncs and then clears the logged-in customer, and the Airship channel id
 * recorded by the BackendServer.
 */
package de.tortanix.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import backend.push
import com.urbanairship.push.PushMessage
import de.tortanix.data.Outcome
import de.tortanix.external.firebase.FirebaseMessagingService
import de.tortanix.external.firebase.FirebaseMessagingService_MembersInjector
import de.tortanix.user.domain.model.UserState
import de.tortanix.user.domain.model.contract.AuthContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * J06/J07: a push arrives as FCM delivers it, through the app's FirebaseMessagingService; an Airship push is shown
 * as a notification, a data push syncs or clears what it names; the Airship channel reaches the backend.
 */
@RunWith(RobolectricTestRunner::class)
class PushArrivalTest {
    private val app = PushApp()
    /**
     * The service gets its own scope so that deliver can wait on exactly the coroutines the
     * service launched.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The members injector sets the two fields the service would otherwise have injected, because
     * Robolectric builds the service without dependency injection.
     */
    private val service = Robolectric.buildService(FirebaseMessagingService::class.java).get().also {
        FirebaseMessagingService_MembersInjector.injectNotificationsRepository(it, app.notifications)
        FirebaseMessagingService_MembersInjector.injectApplicationScope(it, serviceScope)
    }

    @Before
    fun setUp() = app.start()

    @After
    fun tearDown() = app.stop()

    private fun deliver(vararg data: Pair<String, String>) = runBlocking {
        // The message id comes from the vararg array's hashCode, which is identity-based, so
        // separate deliveries in a test normally get different ids.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m-${data.hashCode()}")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        service.handleIntent(intent)
        // This snapshots the children that exist once handleIntent returns and waits for all of
        // them. A coroutine started after the snapshot is not awaited.
        serviceScope.coroutineContext[Job]!!.children.toList().joinAll()
        ShadowLooper.idleMainLooper()
    }

    private fun postedNotifications() =
        shadowOf(app.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun airshipPushIsShownAsNotification() = runBlocking {
        val airship = app.takeOffAirship()
        app.airship.init(airship).join()
        // As the app starts with the permission granted; the FCM token it then asks for fails on this host.
        shadowOf(app.context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runCatching { app.notifications.init() }
        // Polls every 10 ms for up to 5 s until Airship itself reports user notifications as
        // enabled, before any push is delivered.
        withTimeout(5_000) { while (!airship.pushManager.isUserNotificationsEnabled) delay(10) }

        deliver(PushMessage.EXTRA_PUSH_ID to "p-1", PushMessage.EXTRA_ALERT to "Neue Angebote", PushMessage.EXTRA_TITLE to "bela")

        // single() fails if the push posted no notification or more than one.
        val notification = postedNotifications().single()
        assertEquals("Neue Angebote", shadowOf(notification).contentText)
        assertEquals("default", notification.channelId)
    }

    @Test
    fun dataPushSyncsAndClearsTheCustomer() = runBlocking {
        val login = app.users.login(AuthContracts.Login.Request.CredentialsRequest(ANNA, PASSWORD))
        assertTrue(login.first { it !is Outcome.Progress } is Outcome.Success<*>)
        // The name is changed locally first, so only a sync from the server can bring back the
        // first name asserted below.
        app.users.updateUser { it.copy(firstName = "Alt") }

        // "sync" to "customer" refreshes the user through the real repository. "type" to "coupon"
        // reaches the coupons proxy, which is the only call recorded.
        deliver("sync" to "customer", "type" to "coupon")
        assertEquals("Anna", (app.users.userState.value as UserState.Authenticated).user.firstName)
        assertEquals(listOf("CouponsRepository.sync"), app.calls)

        // An upper-case name is accepted here, like the mixed cases in PushPayloadTest. Clearing
        // the customer leaves the client unauthenticated.
        deliver("clear" to "CUSTOMER")
        assertFalse(app.client.isAuthenticated())
        // userState updates asynchronously, so the test waits up to 5 s for Anonymous instead of
        // reading the current value.
        withTimeout(5_000) { app.users.userState.first { it == UserState.Anonymous } }
        // Neither data push posts a notification.
        assertTrue(postedNotifications().isEmpty())
    }

    @Test
    fun airshipChannelReachesTheBackend() = runBlocking {
        val airship = app.takeOffAirship()
        app.airship.init(airship).join()
        // After init has been joined, the channel id is expected to be set; the !! fails the test
        // otherwise.
        val channelId = airship.channel.id!!

        assertTrue(channelId in app.server.push.pushIds.values)
        // The server has to hold both the push id and a subscribed registration whose token is the
        // channel id.
        assertTrue(app.server.push.registrations.values.any { it.token == channelId && it.subscribed })
    }

    private companion object {
        const val ANNA = "anna.berger@example.com"
        const val PASSWORD = "Sommer2024!"
    }
}
