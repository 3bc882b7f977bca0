/*
 * Tests the coupon widget's view model and view, and the three coupon use cases, each on a fresh
 * CouponsRepositoryImpl over the shared in-memory database and client. The first test reads the
 * settled state and binds it to a CouponWidgetView. It sends an item click and a header tap and
 * reads both navigation effects. It then stops the server and builds a new view model, which must
 * show the same titles and emit a message effect. The second test logs in and checks which coupon
 * ids, in which order, the general, personalized and combined use cases return. Main is the
 * unconfined test dispatcher from setUp to tearDown, and every wait has a timeout.
 */
package de.tortanix.coupon

import android.view.ContextThemeWrapper
import android.view.View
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
import de.tortanix.coupon.data.api.CouponApi
import de.tortanix.coupon.data.datasource.CouponLocalDataSource
import de.tortanix.coupon.data.datasource.CouponRemoteDataSource
import de.tortanix.coupon.data.repository.CouponsRepositoryImpl
import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.coupon.domain.usecase.GetCouponsUseCase
import de.tortanix.coupon.domain.usecase.GetGeneralCouponsUseCase
import de.tortanix.coupon.domain.usecase.GetPersonalizedCouponsUseCase
import de.tortanix.coupon.feature.R
import de.tortanix.coupon.feature.event.CouponEventLogger
import de.tortanix.coupon.feature.widget.CouponWidgetContract
import de.tortanix.coupon.feature.widget.CouponWidgetViewModel
import de.tortanix.coupon.feature.widget.CouponWidgetViewModel_Factory
import de.tortanix.coupon.feature.widget.CouponWidgetView
import de.tortanix.coupon.feature.widget.setState
import de.tortanix.coupon.feature.widget.setup
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.ui.text.toUiText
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
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.usecase.LoginUseCase
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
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
 * J31/J33: the home coupon widget shows the coupons the server serves, then the local cache; the
 * general and personalized selections.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CouponWidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * Scope for the user repository in the login test. tearDown cancels it before closing the
     * database.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Main-thread queries are allowed because view-model work on the unconfined Main dispatcher
     * reaches Room from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).allowMainThreadQueries().build()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )

    @Before
    fun setUp() {
        // Set before any view model exists, so every view model created in a test uses this
        // dispatcher.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        server.start()
        runBlocking { client.reset() }
    }

    @After
    fun tearDown() {
        server.stop()
        scope.cancel()
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * A new repository on each call, over the same DAO and client. A later view model therefore
     * only sees coupons through what earlier ones stored in the database.
     */
    private fun repository() = CouponsRepositoryImpl(
        CouponLocalDataSource(GlobalScope, db.couponDao()),
        CouponRemoteDataSource(CouponApi(client)),
    )

    /**
     * Built through the generated factory's newInstance with a combined-coupons use case and a
     * logger that sends nothing.
     */
    private fun viewModel(): CouponWidgetViewModel =
        CouponWidgetViewModel_Factory.newInstance(GetCouponsUseCase(repository()), CouponEventLogger(NoAnalytics))

    /**
     * Waits up to 20 s for the first state that has finished loading and holds at least one item.
     */
    private fun CouponWidgetViewModel.shown() = runBlocking {
        withTimeout(20_000) { state.first { !it.isLoading && it.items.isNotEmpty() } }
    }

    @Test
    fun widgetShowsTheServedCouponsThenTheStoredOnesWhenTheServerIsDown() {
        val viewModel = viewModel()
        // A guest gets the general coupons valid today: neither the expired nor the coming one.
        val titles = listOf("Zweiter Kaffee gratis".toUiText(), "10 % auf Obst und Gemüse".toUiText())
        val state = viewModel.shown()
        assertEquals(titles, state.items.map { it.title })

        // Wrapped in the feature theme so the view can inflate outside an activity.
        val view = CouponWidgetView(ContextThemeWrapper(context, R.style.Theme_SMARD))
        // Wires the view's events to the view model, so the header tap below becomes an action.
        view.setup(viewModel::setEvent)
        // Infix call that renders the state already read from the view model.
        view setState state
        assertEquals("Coupons", view.viewBinding.headerView.viewBinding.title.text.toString())
        assertEquals(View.VISIBLE, view.viewBinding.previewView.visibility)
        assertEquals(2, view.adapter.itemCount)

        // Index 1 is the second item, and with the title order above that is coupon 401, as the
        // first effect asserts.
        viewModel.setEvent(CouponWidgetContract.Action.ClickItem(1))
        view.viewBinding.headerView.viewBinding.action.performClick()
        // take(2) collects exactly the two effects in the order they were sent, then stops.
        val effects = runBlocking { withTimeout(5_000) { viewModel.effects.take(2).toList() } }
        assertEquals("401", (effects[0] as CouponWidgetContract.Effect.NavigateToCoupon).coupon.id)
        assertEquals(CouponWidgetContract.Effect.NavigateToRedeemCoupons, effects[1])

        // Stopped in the middle of the test so the next view model's fetch fails. tearDown calls
        // stop again.
        server.stop()
        val offline = viewModel()
        // The titles must come back unchanged from the coupons stored by the first view model.
        assertEquals(titles, offline.shown().items.map { it.title })
        // The failed fetch is expected to surface as the new view model's first effect, a
        // DisplayMessage.
        val message = runBlocking { withTimeout(5_000) { offline.effects.first() } }
        assertTrue(message is CouponWidgetContract.Effect.DisplayMessage)
    }

    @Test
    fun signedInCustomerGetsTheirPersonalizedCouponsApartFromTheGeneralOnes() = runBlocking {
        val api = UserApi(
            client, PasswordApi(client), EmailApi(client), MobileApi(client), DeviceApi(client), StoreApi(client),
            TermsApi(client), NotificationApi(client),
        )
        val users = UserRepositoryImpl(scope, client, UserLocalDataSource(db.userDao()), UserRemoteDataSource(api))
        // The login result is not checked. If it fails, the personalized cast below fails instead.
        LoginUseCase(users).result(AuthContracts.Login.Request.CredentialsRequest("anna.berger@example.com", "Sommer2024!"))

        // Another customer's personalized coupon (coupon 404) is never served.
        assertEquals(listOf("403"), GetPersonalizedCouponsUseCase(repository()).ids())
        // General coupons keep the server's order, 402 before 401.
        assertEquals(listOf("402", "401"), GetGeneralCouponsUseCase(repository()).ids())
        // The server sends coupon 403 first (it ends soonest); personalized coupons come last.
        assertEquals(listOf("402", "401", "403"), GetCouponsUseCase(repository()).ids())
    }

    /**
     * Loads the coupons and returns their ids in the use case's order. The cast fails the test on
     * a Failure.
     */
    private suspend fun ObservableOutcomeFlowUseCase<Request, List<Coupon>>.ids() =
        (result(Request.load()) as Outcome.Success).data.map { it.id }

    /**
     * Takes the first outcome that is not Progress, or fails after 20 s.
     */
    private suspend fun <P : Any, R> ObservableOutcomeFlowUseCase<P, R>.result(params: P): Outcome<R, Error> =
        withTimeout(20_000) { invoke(params).first { it !is Outcome.Progress } }

    /**
     * Profiler with no headers and empty lifecycle calls, used only to build ApiConfigImpl.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }

    /**
     * Analytics that report themselves disabled and drop every event and screen, for
     * CouponEventLogger.
     */
    private object NoAnalytics : AnalyticsRepository {
        override suspend fun enable(value: Boolean) = Unit
        override suspend fun isEnabled() = false
        override suspend fun init() = Unit
        override fun dispatch(event: Event) = Unit
        override fun dispatch(screen: Screen) = Unit
    }
}
