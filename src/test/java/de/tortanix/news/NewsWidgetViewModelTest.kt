/*
 * Builds the news widget view model by hand over a real repository. An in-memory Room database
 * backs the local source, and an API client talking to a local BackendServer backs the remote one.
 * Before each test the server starts and the client's stored device and tokens are cleared.
 * Afterwards the server stops, the database closes and the main dispatcher is reset. settled
 * blocks for up to 20 seconds until a state is no longer loading, so results are read only after a
 * load has ended. Profiling and analytics are replaced by objects that do nothing.
 */
package de.tortanix.news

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
import de.tortanix.news.data.api.NewsApi
import de.tortanix.news.data.datasource.NewsLocalDataSource
import de.tortanix.news.data.datasource.NewsRemoteDataSource
import de.tortanix.news.data.repository.NewsRepositoryImpl
import de.tortanix.news.domain.usecase.GetLatestNewsUseCase
import de.tortanix.news.feature.NewsEventLogger
import de.tortanix.news.feature.widget.NewsWidgetContract
import de.tortanix.news.feature.widget.NewsWidgetViewModel
import de.tortanix.news.feature.widget.NewsWidgetViewModel_Factory
import de.tortanix.ui.text.toUiText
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J42 (home news widget): the widget shows the latest live news the server serves, then the local cache.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NewsWidgetViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * Each test instance gets its own in-memory database, so news cached in one test never reaches
     * another.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).allowMainThreadQueries().build()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )

    @Before
    fun setUp() {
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

    private fun viewModel(): NewsWidgetViewModel {
        val repository = NewsRepositoryImpl(
            NewsLocalDataSource(GlobalScope, db.newsDao()),
            NewsRemoteDataSource(NewsApi(client)),
        )
        // The local source runs in GlobalScope, so any work it launches is not cancelled by
        // tearDown.
        return NewsWidgetViewModel_Factory.newInstance(GetLatestNewsUseCase(repository), NewsEventLogger(NoAnalytics))
    }

    private fun NewsWidgetViewModel.settled(until: (NewsWidgetContract.State) -> Boolean = { true }) = runBlocking {
        // By default the first non-loading state is taken. Callers narrow this, for example to a
        // state that has a headline.
        withTimeout(20_000) { state.first { !it.isLoading && until(it) } }
    }

    @Test
    fun showsLatestLiveNewsThenTheCacheWhenTheServerHasNone() {
        val state = viewModel().settled { it.headline != null }
        // News 304 is not released yet and 303 has expired: the server leaves both out.
        assertEquals("Wochenmarkt-Fest".toUiText(), state.headline)
        assertEquals("Am Samstag feiern wir mit regionalen Erzeugern.".toUiText(), state.text)
        assertTrue(state.isVisible)
        // Both items the server still serves are cached, which the second half of the test reads
        // back.
        assertEquals(2, runBlocking { db.newsDao().getAll() }.size)

        // Once this server entry is removed, a new view model over the same database must still
        // show Wochenmarkt-Fest as its headline.
        server.content.news.remove(1)
        assertEquals("Wochenmarkt-Fest".toUiText(), viewModel().settled { it.headline != null }.headline)
    }

    @Test
    fun withoutServerOrCacheTheWidgetHidesAndReportsTheError() {
        // The server is stopped before the view model exists, so the first load fails and the
        // still empty database has nothing to fall back to.
        server.stop()
        val viewModel = viewModel()
        val state = viewModel.settled()
        assertFalse(state.isVisible)
        // The failed load is expected to surface as a DisplayMessage effect within five seconds,
        // separate from the hidden state.
        val effect = runBlocking { withTimeout(5_000) { viewModel.effects.first() } }
        assertTrue(effect is NewsWidgetContract.Effect.DisplayMessage)
    }

    /**
     * A profiler whose lifecycle calls do nothing and that adds no HTTP headers.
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
