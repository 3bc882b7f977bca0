/*
 * Builds the leaflet data stack by hand: an ApiClient, an in-memory Room AppDb, the local and
 * remote data sources and the repository. Leaflets are read through GetLeafletsByStoreIdUseCase.
 * Each leaflets call builds a new use case but shares one database, so rows saved by one call are
 * there for the next. Stopping the server partway through a test then shows the cache answering.
 * Profiling is replaced by an object that sends no headers.
 */
package de.tortanix.leaflet

import androidx.room.Room
import backend.BackendServer
import de.tortanix.api.ApiClient
import de.tortanix.api.ApiConfigImpl
import de.tortanix.api.ClientDeviceImpl
import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.data.DataVault
import de.tortanix.bela.data.AppDb
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.leaflet.data.api.LeafletApi
import de.tortanix.leaflet.data.datasource.LeafletLocalDataSource
import de.tortanix.leaflet.data.datasource.LeafletRemoteDataSource
import de.tortanix.leaflet.data.repository.LeafletsRepositoryImpl
import de.tortanix.leaflet.domain.model.Leaflet
import de.tortanix.leaflet.domain.usecase.GetLeafletsByStoreIdUseCase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J36: the leaflets of a store, from the server, then from the local cache.
 */
@RunWith(RobolectricTestRunner::class)
class LeafletsOfStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * In memory, so each test instance starts with empty tables. Main-thread queries are allowed
     * because the calls run from runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).allowMainThreadQueries().build()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )

    @Before
    fun setUp() {
        server.start()
        // The client is reset after the server is up, before each test.
        runBlocking { client.reset() }
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    /**
     * Blocks for up to 20 seconds until the first outcome that is not Progress, so progress
     * emissions that carry cached data are skipped.
     */
    private fun leaflets(storeId: String): Outcome<List<Leaflet>, Error> = runBlocking {
        val useCase = GetLeafletsByStoreIdUseCase(
            LeafletsRepositoryImpl(LeafletLocalDataSource(GlobalScope, db.leafletDao()), LeafletRemoteDataSource(LeafletApi(client)))
        )
        withTimeout(20_000) { useCase(RequestById.load(storeId)).first { it !is Outcome.Progress } }
    }

    /**
     * Fails with a cast error unless the outcome is a Success, and keeps only the leaflet ids in
     * order.
     */
    private fun Outcome<List<Leaflet>, Error>.ids() = (this as Outcome.Success).data.map { it.id }

    @Test
    fun leafletsOfAStoreComeFromTheServerThenFromTheCache() {
        // leaflet-2 is not one of store 202's, whose answer also names store 201; leaflet-3 of store 201 has ended.
        assertEquals(listOf("leaflet-1"), leaflets("202").ids())
        assertEquals(listOf("leaflet-1", "leaflet-2"), leaflets("201").ids())
        // A second call for store 201; its first leaflet must have pages numbered 1 and 2.
        val pages = (leaflets("201") as Outcome.Success).data.first().pages.map { it.number }
        assertEquals(listOf(1, 2), pages)

        // With the server stopped, both stores must answer from the rows saved by the calls above,
        // in the same order.
        server.stop()
        assertEquals(listOf("leaflet-1", "leaflet-2"), leaflets("201").ids())
        assertEquals(listOf("leaflet-1"), leaflets("202").ids())
    }

    @Test
    fun anUnknownStoreIsRefused() {
        // A store id the server refuses ends in Failure(Data.BadRequest) rather than an empty
        // list.
        assertEquals(Outcome.Failure(Error.Data.BadRequest), leaflets("store-9"))
    }

    /**
     * Sends no profiling headers, and every lifecycle call does nothing.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }
}
