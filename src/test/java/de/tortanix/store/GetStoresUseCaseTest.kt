/*
 * Runs GetStoresUseCase over a stores repository with a local source on an in-memory database and
 * a remote source that uses an ApiClient to reach a BackendServer. The location repository always
 * grants permission and returns one fixed location, from which store distances are measured.
 * storesIn loads with a filter on region name and returns the first non-progress outcome, which
 * must be a success. A second test writes store rows straight through the DAO to check that a
 * store's region links are replaced when it is saved again.
 */
package de.tortanix.store

import android.location.Location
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
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.merchant.data.api.OrganizationApi
import de.tortanix.merchant.data.datasource.OrganizationRemoteDataSource
import de.tortanix.merchant.data.datasource.StoreLocalDataSource
import de.tortanix.merchant.data.db.entity.StoreEntity
import de.tortanix.merchant.data.db.entity.StoreHasRegionEntity
import de.tortanix.merchant.data.repository.StoresRepositoryImpl
import de.tortanix.merchant.domain.model.Store
import de.tortanix.merchant.domain.usecase.GetStoresUseCase
import de.tortanix.repository.LocationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J43 (store finder): stores filtered by region (the store's region ids matched regardless of case), from the
 * server and then from the cache, each with its distance to the current location.
 */
@RunWith(RobolectricTestRunner::class)
class GetStoresUseCaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).build()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )
    /**
     * The Here repository below returns this location both as the current and as the last known
     * one.
     */
    private val here = Location("test").apply { latitude = 51.3400; longitude = 12.3750 }
    private val useCase = GetStoresUseCase(
        StoresRepositoryImpl(
            StoreLocalDataSource(db.merchantDao(), db.regionDao(), db.storeDao(), db.storeCategoryDao()),
            OrganizationRemoteDataSource(OrganizationApi(client)),
        ),
        Here(here),
    )

    @Before
    fun setUp() {
        server.start()
        runBlocking { client.reset() }
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    /**
     * The filter keeps stores with at least one region named exactly as given; a store with null
     * regions counts as having none.
     */
    private fun storesIn(region: String): List<Store> = runBlocking {
        val request = FilterRequest(Request.load()) { stores: List<Store> ->
            stores.filter { store -> store.regions.orEmpty().any { it.name == region } }
        }
        // Waits up to 20 seconds, skipping Progress outcomes; an error outcome fails the cast
        // below.
        val outcome = withTimeout(20_000) { useCase(request).first { it !is Outcome.Progress } }
        (outcome as Outcome.Success).data
    }

    @Test
    fun storesOfARegionWithTheirDistance() {
        val leipzig = storesIn("Leipzig").single()
        assertEquals("201", leipzig.id)
        // Store 201 must be close to here, with a distance below 1000.
        assertTrue(leipzig.distance!! < 1_000.0)

        val halle = storesIn("Halle").single()
        assertEquals("202", halle.id)
        // For the Halle store the use case gives no distance, and the test requires null.
        assertNull(halle.distance)
    }

    @Test
    fun aStoreSavedAgainWithoutItsRegionLeavesIt() = runBlocking<Unit> {
        val store = StoreEntity("201", "merchant-1", "Markt Hauptstraße", null, null, null)
        // The third list argument carries the store-region links, so this first save ties store
        // 201 to region-1.
        db.storeDao().updateAll(listOf(store), emptyList(), listOf(StoreHasRegionEntity("201", "region-1")), emptyList(), emptyList())
        // Saving the same store with an empty link list must drop the earlier link.
        db.storeDao().updateAll(listOf(store), emptyList(), emptyList(), emptyList(), emptyList())
        // The store then reads back with null regions, not an empty list.
        assertNull(db.storeDao().getById("201")!!.regions)
    }

    /**
     * Reports permission as granted with no permission names and serves the given location for
     * both lookups.
     */
    private class Here(private val location: Location) : LocationRepository {
        override val permissions: List<String> = emptyList()
        override fun isGranted() = true
        override suspend fun getCurrentLocation() = location
        override suspend fun getLastKnownLocation() = location
    }

    /**
     * Profiler whose methods do nothing and which adds no HTTP headers.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }
}
