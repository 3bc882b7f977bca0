/*
 * Calls PushRemoteDataSource directly against a BackendServer through a real ApiClient, with a
 * PushRepository that only records the tokens handed to it. setUp starts the server and then
 * resets the client, and tearDown stops the server. One test registers an FCM token and then a
 * push id and reads both back from the server's push records. The other shows that an empty token
 * is refused and nothing is stored.
 */
package de.tortanix.push

import backend.BackendServer
import backend.push
import com.google.firebase.messaging.RemoteMessage
import de.tortanix.api.ApiClient
import de.tortanix.api.ApiConfigImpl
import de.tortanix.api.ClientDeviceImpl
import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.data.DataVault
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.data.Result
import de.tortanix.push.data.api.PushApi
import de.tortanix.push.data.datasource.PushRemoteDataSource
import de.tortanix.push.domain.repository.PushRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J06: the FCM token and the Airship channel id reach the backend stand-in as a subscription.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )
    private val provider = RecordingPushProvider()
    private val dataSource = PushRemoteDataSource(PushApi(client), provider)

    @Before
    fun setUp() = runBlocking {
        server.start()
        client.reset()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun tokenAndChannelAreSubscribedOnTheServer() = runBlocking {
        // updateToken both hands the token to the provider, as the next assertion checks, and
        // registers it with the server.
        assertTrue(dataSource.updateToken("fcm-token-1") is Result.Success)
        assertEquals(listOf("fcm-token-1"), provider.tokens)
        assertTrue(dataSource.setPushId("channel-1") is Result.Success)

        // single() requires that the client registered exactly one device. Its id is the key to
        // the push id stored on the server.
        val deviceId = server.devices.keys.single()
        assertEquals("channel-1", server.push.pushIds[deviceId])
        // The FCM token and the channel id each appear as a subscribed registration; unsubscribed
        // entries are filtered out first.
        val subscribed = server.push.registrations.values.filter { it.subscribed }.map { it.token }.toSet()
        assertEquals(setOf("fcm-token-1", "channel-1"), subscribed)
    }

    @Test
    fun refusedRegistrationIsAFailure() = runBlocking {
        // An empty token gives a Failure, and the server keeps no registration for it.
        assertTrue(dataSource.updateToken("") is Result.Failure)
        assertTrue(server.push.registrations.isEmpty())
    }

    /**
     * Implements PushRepository by recording each token in order and ignoring received messages.
     */
    private class RecordingPushProvider : PushRepository {
        val tokens = mutableListOf<String>()
        override fun updateToken(token: String) {
            tokens += token
        }
        override fun onMessageReceived(message: RemoteMessage) = Unit
    }

    /**
     * Gives ProfilingRepository a Profiler that adds no headers and whose lifecycle calls do
     * nothing.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }
}
