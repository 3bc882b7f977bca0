/*
 * Builds StoreWidgetViewModel from a subscriptions repository and a stores repository that share
 * one in-memory database and one ApiClient talking to a BackendServer. The subscriptions
 * repository is created lazily and shared, so the view model sees an update made through
 * UpdateStoreSubscriptionUseCase in the test. The logged-in test signs in a customer, waits for
 * the favourite store, changes the favourite to 202 and checks the widget, the server record and
 * the click effect. The anonymous test skips login and expects a prompt to choose a store, with a
 * click leading to the store list.
 */
package de.tortanix.store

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
import de.tortanix.merchant.data.api.OrganizationApi
import de.tortanix.merchant.data.datasource.OrganizationRemoteDataSource
import de.tortanix.merchant.data.datasource.StoreLocalDataSource
import de.tortanix.merchant.data.repository.StoresRepositoryImpl
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.UpdateSubscription
import de.tortanix.merchant.domain.usecase.GetStoreSubscriptionsUseCase
import de.tortanix.merchant.domain.usecase.UpdateStoreSubscriptionUseCase
import de.tortanix.store.feature.R
import de.tortanix.store.feature.StoreEventLogger
import de.tortanix.store.feature.widget.StoreWidgetContract
import de.tortanix.store.feature.widget.StoreWidgetViewModel
import de.tortanix.store.feature.widget.StoreWidgetViewModel_Factory
import de.tortanix.store.subscription.data.datasource.StoreSubscriptionLocalDataSource
import de.tortanix.store.subscription.data.datasource.StoreSubscriptionRemoteDataSource
import de.tortanix.store.subscription.data.repository.StoreSubscriptionsRepositoryImpl
import de.tortanix.ui.text.UiText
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J44 (favourite store, home store widget): the widget shows the customer's favourite store from the
 * organisation the server serves, follows a change of the favourite, and prompts anonymous users to choose one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class StoreWidgetViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * SupervisorJob keeps one failing child from cancelling the rest; tearDown cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).build()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )
    /**
     * All of the user sub-APIs are built on the same client, so they share its device and session
     * data.
     */
    private val api = UserApi(
        client, PasswordApi(client), EmailApi(client), MobileApi(client), DeviceApi(client), StoreApi(client),
        TermsApi(client), NotificationApi(client),
    )

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        server.start()
        runBlocking { client.reset() }
    }

    @After
    fun tearDown() {
        server.stop()
        // Cancels the repositories' work before the database they write to is closed.
        scope.cancel()
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * Created on first use, after setUp, and then shared by viewModel() and the update in the
     * first test.
     */
    private val subscriptions by lazy {
        StoreSubscriptionsRepositoryImpl(
            scope, client, StoreSubscriptionLocalDataSource(db.storeSubscriptionDao()), StoreSubscriptionRemoteDataSource(api),
        )
    }

    private fun viewModel(): StoreWidgetViewModel {
        val stores = StoresRepositoryImpl(
            StoreLocalDataSource(db.merchantDao(), db.regionDao(), db.storeDao(), db.storeCategoryDao()),
            OrganizationRemoteDataSource(OrganizationApi(client)),
        )
        return StoreWidgetViewModel_Factory.newInstance(
            GetStoreSubscriptionsUseCase(subscriptions, stores), UpdateStoreSubscriptionUseCase(subscriptions), StoreEventLogger(NoAnalytics),
        )
    }

    /**
     * Waits up to 20 seconds for a non-loading state whose title resolves to the given text, so
     * states showing an earlier store are skipped.
     */
    private fun StoreWidgetViewModel.settledOn(title: String) = runBlocking {
        withTimeout(20_000) { state.first { !it.isLoading && it.title?.text() == title } }
    }

    private fun UiText.text() = toString(context.resources)

    @Test
    fun showsTheFavouriteStoreAndFollowsItsChange() = runBlocking {
        // Logs in through the real user repository, so later calls on the shared client are made
        // as this customer; the first non-progress outcome must be a success.
        val login = LoginUseCase(UserRepositoryImpl(scope, client, UserLocalDataSource(db.userDao()), UserRemoteDataSource(api)))
            .invoke(AuthContracts.Login.Request.CredentialsRequest(ANNA, PASSWORD)).first { it !is Outcome.Progress }
        assertEquals(Outcome.Success::class, login::class)

        val viewModel = viewModel()
        val state = viewModel.settledOn("Markt Hauptstraße")
        // text1 holds the street and the postcode with the city; text2 holds the opening hours
        // formatted line by line.
        assertEquals("Hauptstraße 12\n04109 Leipzig", state.text1?.text())
        assertEquals("Mon – Fri: 08:00 – 20:00\nSat: 08:00 – 14:00", state.text2?.text())
        assertNotNull(state.mapMarker)

        // Replaces the favourites with the single store 202 and takes the first non-progress
        // outcome.
        val update = UpdateStoreSubscriptionUseCase(subscriptions).invoke(UpdateSubscription.Request(listOf("202")))
            .first { it !is Outcome.Progress }
        assertEquals(Outcome.Success(UpdateSubscription.Success(listOf("202"))), update)
        val changed = viewModel.settledOn("Markt am Bahnhof")
        // The new favourite's state must have no map marker.
        assertNull(changed.mapMarker)
        // The server's first customer record now lists only 202 as favourite.
        assertEquals(listOf("202"), server.customers.first()["favorite_stores"].asJsonArray.map { it.asString })

        viewModel.setEvent(StoreWidgetContract.Action.Click)
        val effect = withTimeout(5_000) { viewModel.effects.first() }
        // The click effect carries the current favourite, 202.
        assertEquals("202", (effect as StoreWidgetContract.Effect.NavigateToStore).store.id)
    }

    @Test
    fun anonymousCustomersAreAskedToChooseAStore() {
        val viewModel = viewModel()
        // With no login the title is the store_subscription string and text1 is its hint.
        val state = viewModel.settledOn(context.getString(R.string.store_subscription))
        assertEquals(context.getString(R.string.hint_store_subscription), state.text1?.text())
        assertNull(state.mapMarker)

        viewModel.setEvent(StoreWidgetContract.Action.Click)
        val effect = runBlocking { withTimeout(5_000) { viewModel.effects.first() } }
        // For an anonymous customer a click leads to the store list instead of a store.
        assertEquals(StoreWidgetContract.Effect.NavigateToStoreList, effect)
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

    /**
     * Credentials used for the login in the first test.
     */
    private companion object {
        const val ANNA = "anna.berger@example.com"
        const val PASSWORD = "Sommer2024!"
    }
}
