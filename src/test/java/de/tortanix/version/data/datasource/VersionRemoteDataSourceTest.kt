/*
 * Runs VersionRemoteDataSource over a real ApiClient against a local BackendServer under
 * Robolectric. It checks the mapped Version both when the server accepts the app and when it
 * demands a newer one. setUp starts the server and resets the client before each test, and
 * tearDown stops the server.
 */
package de.tortanix.version.data.datasource

import backend.BackendServer
import de.tortanix.api.ApiClient
import de.tortanix.api.ApiConfigImpl
import de.tortanix.api.ClientDeviceImpl
import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.data.DataVault
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.data.Result
import de.tortanix.version.data.api.VersionApi
import de.tortanix.version.domain.model.Version
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J04: the version check against the stand-in, served and refused.
 */
@RunWith(RobolectricTestRunner::class)
class VersionRemoteDataSourceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )
    private val dataSource = VersionRemoteDataSource(VersionApi(client))

    @Before
    fun setUp() = runBlocking {
        server.start()
        client.reset()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aServedVersionNeedsNoUpdateAndARefusedOneDoes() = runBlocking {
        // With the server's default minimum, the response maps to a minimum of 0 and no required
        // update.
        assertEquals(Result.Success(Version(minVersion = 0, isUpdateRequired = false)), dataSource.getVersion())

        // No app version can reach Int.MAX_VALUE, so the server refuses. That refusal still
        // arrives as a Success, with update required and a null minimum, rather than as a Failure.
        server.minAppVersion = Int.MAX_VALUE
        assertEquals(Result.Success(Version(minVersion = null, isUpdateRequired = true)), dataSource.getVersion())
    }

    /**
     * A Profiler that does nothing and adds no HTTP headers, so that ApiConfigImpl can be built
     * without tracking.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }
}
