/*
 * Builds HomeSliderWidgetViewModel on a real slider repository: a local source on an in-memory
 * database and a remote source that uses an ApiClient to reach a BackendServer started for each
 * test. setUp installs an unconfined Main dispatcher so the view model's coroutines run at once,
 * starts the server and resets the client; tearDown stops the server, closes the database and
 * restores Main. The test waits for the first non-loading state and checks the served items and
 * what was cached. It then clicks an item to get its effect, removes a slider from the server and
 * checks that a new view model still shows the cached items.
 */
package de.tortanix.slider

import androidx.room.Room
import backend.BackendServer
import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.Screen
import de.tortanix.api.ApiClient
import de.tortanix.api.ApiConfigImpl
import de.tortanix.api.ClientDeviceImpl
import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.data.DataVault
import de.tortanix.bela.data.AppDb
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.slider.data.api.SliderApi
import de.tortanix.slider.data.datasource.SliderLocalDataSource
import de.tortanix.slider.data.datasource.SliderRemoteDataSource
import de.tortanix.slider.data.repository.SlidersRepositoryImpl
import de.tortanix.slider.domain.usecase.GetSliderUseCase
import de.tortanix.slider.feature.SliderEventLogger
import de.tortanix.slider.feature.widget.HomeSliderWidgetViewModel
import de.tortanix.slider.feature.widget.HomeSliderWidgetViewModel_Factory
import de.tortanix.slider.feature.widget.SliderWidgetContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J32 (home banner slider): the widget shows the items of the "home" slider the server serves, in
 * their order, then the local cache.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeSliderWidgetViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).allowMainThreadQueries().build()
    /**
     * The client is configured with a profiler that adds no HTTP headers and uses a data vault on
     * the test context's preferences.
     */
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )

    @Before
    fun setUp() {
        // Set before any view model exists, so coroutines launched on Main run right away on the
        // test thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        server.start()
        // The API client's stored device and tokens outlive a test; this server knows neither.
        runBlocking { client.reset() }
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * Each call builds a new repository and view model over the same database and client;
     * GlobalScope is handed to the local source as its scope.
     */
    private fun viewModel(): HomeSliderWidgetViewModel {
        val repository = SlidersRepositoryImpl(
            SliderLocalDataSource(GlobalScope, db.sliderDao()),
            SliderRemoteDataSource(SliderApi(client)),
        )
        return HomeSliderWidgetViewModel_Factory.newInstance(GetSliderUseCase(repository), SliderEventLogger(NoAnalytics))
    }

    /**
     * Waits up to 20 seconds for the first state that is not loading; on timeout withTimeout
     * throws and the test fails.
     */
    private fun HomeSliderWidgetViewModel.settled() = runBlocking {
        withTimeout(20_000) { state.first { !it.isLoading } }
    }

    @Test
    fun showsTheHomeSliderInItsOrderThenTheCache() {
        val viewModel = viewModel()
        assertEquals(listOf("slide-1", "slide-2"), viewModel.settled().items.map { it.id })
        // The expired summer slider is not served, so only home and loyalty are cached.
        assertEquals(2, runBlocking { db.sliderDao().getAll() }.size)

        // ClickItem takes an index, so 1 refers to the second item, slide-2.
        viewModel.setEvent(SliderWidgetContract.Action.ClickItem(1))
        // Only the first effect is taken, within five seconds.
        val effect = runBlocking { withTimeout(5_000) { viewModel.effects.first() } }
        assertEquals("slide-2", (effect as SliderWidgetContract.Effect.NavigateToItem).item.id)

        // Removes the first slider the server holds before a second view model loads.
        server.content.sliders.remove(0)
        val cached = viewModel().settled()
        // The second view model is still visible and lists slide-1 and slide-2, which it can only
        // get from the cache.
        assertTrue(cached.isVisible)
        assertEquals(listOf("slide-1", "slide-2"), cached.items.map { it.id })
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

    /**
     * Analytics that reports itself disabled and drops every event and screen.
     */
    private object NoAnalytics : AnalyticsRepository {
        override suspend fun enable(value: Boolean) = Unit
        override suspend fun isEnabled() = false
        override suspend fun init() = Unit
        override fun dispatch(event: Event) = Unit
        override fun dispatch(screen: Screen) = Unit
    }
}
