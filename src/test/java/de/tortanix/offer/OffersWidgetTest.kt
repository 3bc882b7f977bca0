/*
 * Builds the offer widget view model over a real repository. An in-memory Room database serves the
 * local source, and an API client against a local BackendServer serves the remote one. The first
 * test waits for loaded offers and checks their titles and the store ids saved with each offer. It
 * then binds an OfferWidgetView to that state and checks that an item click and the header action
 * come out as two navigation effects, in order. The second test writes an offer dated in the past
 * and expects a load request to return only the server's offers. Profiling and analytics are
 * replaced by objects that do nothing.
 */
package de.tortanix.offer

import android.view.ContextThemeWrapper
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
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.offer.data.api.OfferApi
import de.tortanix.offer.data.datasource.OfferLocalDataSource
import de.tortanix.offer.data.datasource.OfferRemoteDataSource
import de.tortanix.offer.data.db.entity.OfferEntity
import de.tortanix.offer.data.repository.OffersRepositoryImpl
import de.tortanix.offer.domain.usecase.GetOffersUseCase
import de.tortanix.offer.feature.OfferEventLogger
import de.tortanix.offer.feature.R
import de.tortanix.offer.feature.widget.OfferWidgetContract
import de.tortanix.offer.feature.widget.OfferWidgetView
import de.tortanix.offer.feature.widget.OffersWidgetViewModel
import de.tortanix.offer.feature.widget.setState
import de.tortanix.offer.feature.widget.setup
import de.tortanix.ui.text.toUiText
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J31/J35: the home offer widget shows the offers valid today, stored with their stores.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class OffersWidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * A new in-memory database per test instance, so stored offers never carry over between tests.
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
        // The client's stored device and tokens outlive a test, so they are cleared before talking
        // to this new server.
        runBlocking { client.reset() }
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
        Dispatchers.resetMain()
    }

    private fun viewModel() = OffersWidgetViewModel(
        GetOffersUseCase(OffersRepositoryImpl(OfferLocalDataSource(GlobalScope, db.offerDao()), OfferRemoteDataSource(OfferApi(client)))),
        OfferEventLogger(NoAnalytics),
    )

    @Test
    fun widgetShowsTodaysOffersAndOpensThem() {
        val viewModel = viewModel()
        // Loading and empty states are skipped, and the wait is capped at 20 seconds.
        val state = runBlocking { withTimeout(20_000) { viewModel.state.first { !it.isLoading && it.items.isNotEmpty() } } }
        // The ended and the coming offer are left out; the current ones come in order of their start.
        assertEquals(listOf("Vollmilch 1 l".toUiText(), "Bio-Äpfel 1 kg".toUiText()), state.items.map { it.title })
        // Maps each offer id to the store ids read back with it, to check that the offer–store
        // links were stored along with the offers.
        val stores = runBlocking { db.offerDao().getAll() }.associate { it.offer.id to it.stores.map { s -> s.storeId } }
        // 501 is linked to two stores and 502 to one. Map equality ignores entry order but not the
        // order of store ids inside each list.
        assertEquals(mapOf("501" to listOf("201", "202"), "502" to listOf("201")), stores)

        // The view is inflated in the app theme laid over the application context.
        val view = OfferWidgetView(ContextThemeWrapper(context, R.style.Theme_SMARD))
        // setup routes the view's clicks to setEvent. setState then binds the loaded state, which
        // gives the header text and both adapter items checked below.
        view.setup(viewModel::setEvent)
        view setState state
        assertEquals("Leaflets", view.viewBinding.headerView.viewBinding.action.text.toString())
        assertEquals(2, view.adapter.itemCount)

        // Sent straight to the view model, before the header click, so NavigateToOffer(1) must
        // come first.
        viewModel.setEvent(OfferWidgetContract.Action.ClickItem(1))
        view.viewBinding.headerView.viewBinding.action.performClick()
        // Waits for exactly the two effects, failing after five seconds if either is missing.
        val effects = runBlocking { withTimeout(5_000) { viewModel.effects.take(2).toList() } }
        assertEquals(listOf(OfferWidgetContract.Effect.NavigateToOffer(1), OfferWidgetContract.Effect.NavigateToLeaflets), effects)
    }

    @Test
    fun anExpiredStoredOfferMakesTheListLoadAgain() = runBlocking {
        val yesterday = LocalDate.now().minusDays(1)
        // The last two dates run from yesterday minus six days to yesterday, so both lie before
        // today.
        val expired = OfferEntity("offer-9", "Alt", null, "https://example.com/offers/9.jpg", null, yesterday.minusDays(6), yesterday)
        db.offerDao().updateAll(listOf(expired), emptyList())
        // A cancelled scope keeps the expired row: the purge on creation never runs.
        val idle = CoroutineScope(Job().apply { cancel() })
        val repository = OffersRepositoryImpl(OfferLocalDataSource(idle, db.offerDao()), OfferRemoteDataSource(OfferApi(client)))
        // last() waits for the flow to complete and keeps only its final outcome, skipping earlier
        // emissions.
        val offers = withTimeout(20_000) { repository.getList(Request.load()).last() }
        // Only the server's ids come back, so the stored offer-9 did not satisfy the load on its
        // own.
        assertEquals(listOf("501", "502"), (offers as Outcome.Success).data.map { it.id })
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
