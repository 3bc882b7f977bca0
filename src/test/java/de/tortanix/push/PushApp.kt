/*
 * Builds the push feature's classes by hand for Robolectric tests: one ApiClient that talks to a
 * BackendServer, an in-memory Room database behind the real UserRepositoryImpl, and a
 * NotificationsRepository whose LocalDataManager receives recording proxies for every collaborator
 * after users. Tests call start before use and stop afterwards. A test that needs Airship calls
 * takeOffAirship and then passes the shared UAirship to airship's init. Each call that reaches a
 * proxy is appended to calls as "InterfaceName.method", so a test can read which repositories a
 * data push touched.
 */
package de.tortanix.push

import androidx.room.Room
import backend.BackendServer
import com.urbanairship.UAirship
import de.tortanix.api.ApiClient
import de.tortanix.api.ApiConfigImpl
import de.tortanix.api.ClientDeviceImpl
import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.data.DataVault
import de.tortanix.bela.data.AppDb
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.external.airship.Airship
import de.tortanix.external.airship.AirshipAutopilot
import de.tortanix.external.airship.AirshipPushProvider
import de.tortanix.io.CacheRepository
import de.tortanix.push.data.RemoteMessageHandler
import de.tortanix.push.data.api.PushApi
import de.tortanix.push.data.datasource.PushLocalDataSource
import de.tortanix.push.data.datasource.PushRemoteDataSource
import de.tortanix.push.data.payload.LocalDataManager
import de.tortanix.push.data.preferences.PushPreferences
import de.tortanix.push.data.repository.NotificationsRepository
import de.tortanix.push.feature.NotificationsChannels
import de.tortanix.user.data.api.device.DeviceApi
import de.tortanix.user.data.api.email.EmailApi
import de.tortanix.user.data.api.mobile.MobileApi
import de.tortanix.user.data.api.notification.NotificationApi
import de.tortanix.user.data.api.password.PasswordApi
import de.tortanix.user.data.api.store.StoreApi
import de.tortanix.user.data.api.terms.TermsApi
import de.tortanix.user.data.api.user.UserApi
import de.tortanix.user.data.datasource.UserLocalDataSource
import de.tortanix.user.data.datasource.UserRemoteDataSource
import de.tortanix.user.data.repository.UserRepositoryImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The push and Airship classes joined as Hilt joins them, over the API client and the backend stand-in; the user
 * repository is the real one, the other repositories a push can sync or clear record the calls in [calls].
 */
class PushApp {
    val context = RuntimeEnvironment.getApplication()
    /**
     * The Lazy is kept apart from the delegated property so that stop can ask isInitialized and
     * avoid creating a server only to stop it.
     */
    private val backend = lazy { BackendServer() }
    val server by backend
    /**
     * One scope is shared by users and airship. SupervisorJob keeps one failed child from
     * cancelling the others, and stop cancels the whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Main-thread queries are allowed so that Room does not reject a query made from the thread
     * the test runs on.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).allowMainThreadQueries().build()
    val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )
    private val userApi = UserApi(
        client, PasswordApi(client), EmailApi(client), MobileApi(client), DeviceApi(client), StoreApi(client),
        TermsApi(client), NotificationApi(client),
    )
    /**
     * The user repository is not mocked: login, updateUser and the userState seen by the tests all
     * go through Room and the ApiClient.
     */
    val users = UserRepositoryImpl(scope, client, UserLocalDataSource(db.userDao()), UserRemoteDataSource(userApi))
    /**
     * The proxies append to this list from whatever thread calls them, under a lock on the list
     * itself.
     */
    val calls = mutableListOf<String>()
    val pushPreferences = PushPreferences(context)
    private val pushProvider = AirshipPushProvider(context)
    val notifications = NotificationsRepository(
        PushLocalDataSource(pushPreferences),
        PushRemoteDataSource(PushApi(client), pushProvider),
        RemoteMessageHandler(
            context, pushProvider,
            LocalDataManager(
                users, recording(), recording(), recording(), recording(), recording(), recording(), recording(),
                recording(), recording(), recording(), recording<CacheRepository>(),
            ),
            NotificationsChannels(context),
        ),
    )
    /**
     * Lazy, so Airship is built only in tests that use it, after users and notifications exist.
     */
    val airship by lazy { Airship(scope, users, notifications) }

    /**
     * The server has to be running before the client is reset; runBlocking lets setUp wait for the
     * reset to finish.
     */
    fun start() = runBlocking {
        server.start()
        client.reset()
    }

    /** Airship takes off with the app's config, as the manifest's Autopilot has it do at app start. */
    fun takeOffAirship(): UAirship {
        // takeOff uses the same config options the app's AirshipAutopilot builds, and idling the
        // main looper then runs the work it posted before shared() is read.
        UAirship.takeOff(context, AirshipAutopilot().createAirshipConfigOptions(context), null)
        ShadowLooper.idleMainLooper()
        return UAirship.shared()
    }

    fun stop() {
        // The server is stopped only if some test touched it. The scope is cancelled before the
        // database is closed, and land lets the next test take off again.
        if (backend.isInitialized()) server.stop()
        scope.cancel()
        db.close()
        UAirship.land()
    }

    /**
     * Builds a JDK dynamic proxy for interface T. Every method call on it is recorded as the
     * simple name plus the method name (for example "CouponsRepository.sync"), its arguments are
     * ignored and it returns Unit.
     */
    private inline fun <reified T> recording(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            synchronized(calls) { calls += "${T::class.java.simpleName}.${method.name}" }
            Unit
        } as T

    /**
     * Gives ProfilingRepository a Profiler that sends no HTTP headers and does nothing on any
     * lifecycle call.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }
}
