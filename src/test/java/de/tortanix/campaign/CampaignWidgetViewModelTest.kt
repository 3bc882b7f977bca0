/*
 * Checks the home campaign widget's view model for a signed-out customer, using real use cases,
 * repositories, an in-memory Room database and a BackendServer. setUp swaps Main for an
 * UnconfinedTestDispatcher and tearDown restores it, so view-model work dispatched to Main runs
 * right away on the calling thread. The test waits for the first state that has finished loading
 * and is visible, and checks its title and button text. It then sends the participate click and
 * expects navigation to the login as the first effect. The view model's own scope is cancelled
 * before teardown; the repositories run in GlobalScope.
 */
package de.tortanix.campaign

import androidx.lifecycle.viewModelScope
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
import de.tortanix.campaign.domain.usecase.GetLatestCampaignUseCase
import de.tortanix.campaign.domain.usecase.ParticipateCampaignByCodeUseCase
import de.tortanix.campaign.domain.usecase.UpdateCampaignBalanceUseCase
import de.tortanix.campaign.feature.CampaignEventLogger
import de.tortanix.campaign.feature.R
import de.tortanix.campaign.feature.widget.CampaignWidgetContract
import de.tortanix.campaign.feature.widget.CampaignWidgetViewModel
import de.tortanix.loyalty.data.api.CampaignApi
import de.tortanix.loyalty.data.datasource.CampaignLocalDataSource
import de.tortanix.loyalty.data.datasource.CampaignRemoteDataSource
import de.tortanix.loyalty.data.repository.CampaignsRepositoryImpl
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
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.data.api.card.CardApi
import de.tortanix.wallet.data.api.paymentmethod.PaymentMethodApi
import de.tortanix.wallet.data.datasource.pm.PaymentMethodLocalDataSource
import de.tortanix.wallet.data.datasource.pm.PaymentMethodRemoteDataSource
import de.tortanix.wallet.data.datasource.program.ProgramLocalDataSource
import de.tortanix.wallet.data.datasource.program.ProgramRemoteDataSource
import de.tortanix.wallet.data.repository.PaymentMethodsRepositoryImpl
import de.tortanix.wallet.data.repository.ProgramsRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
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
 * Home campaign widget: a signed-out customer sees the campaign's teaser and is sent to the login to
 * take part.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CampaignWidgetViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * allowMainThreadQueries lets Room accept queries on the test thread. The unconfined Main
     * dispatcher runs view-model code on that thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).allowMainThreadQueries().build()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )

    @Before
    fun setUp() {
        // Set before the view model is created inside the test, so its viewModelScope runs on this
        // dispatcher instead of a real main looper.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        server.start()
        // setUp is a plain function here, so the reset is wrapped in runBlocking and finishes
        // before the test body starts.
        runBlocking { client.reset() }
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
        // Main is reset last, after the server and the database are gone.
        Dispatchers.resetMain()
    }

    @Test
    fun signedOutShowsTheTeaserAndParticipatingLeadsToTheLogin() {
        val api = UserApi(
            client, PasswordApi(client), EmailApi(client), MobileApi(client), DeviceApi(client), StoreApi(client),
            TermsApi(client), NotificationApi(client),
        )
        // Every repository in this test shares the instance's client and database.
        val users = UserRepositoryImpl(GlobalScope, client, UserLocalDataSource(db.userDao()), UserRemoteDataSource(api))
        val campaigns = CampaignsRepositoryImpl(
            CampaignLocalDataSource(GlobalScope, db.campaignDao(), db.rewardDao()),
            CampaignRemoteDataSource(CampaignApi(client), CardApi(client)),
        )
        val paymentMethods = PaymentMethodsRepositoryImpl(
            GlobalScope, client,
            PaymentMethodLocalDataSource(db.userPaymentMethodDao(), db.cardProgramDao()),
            PaymentMethodRemoteDataSource(PaymentMethodApi(client)),
        )
        val programs = ProgramsRepositoryImpl(
            ProgramLocalDataSource(GlobalScope, db.cardProgramDao()),
            ProgramRemoteDataSource(CardApi(client)),
        )
        // No login happens in this test, so every use case handed to the view model works for a
        // signed-out customer.
        val viewModel = CampaignWidgetViewModel(
            AuthenticationUseCase(users),
            ParticipateCampaignByCodeUseCase(paymentMethods, campaigns, programs),
            GetLatestCampaignUseCase(campaigns, UpdateCampaignBalanceUseCase(paymentMethods), paymentMethods),
            CampaignEventLogger(NoAnalytics),
        )
        // Collects states until one has both finished loading and is visible, skipping loading and
        // hidden states. It fails after 60 s.
        val state = runBlocking { withTimeout(60_000) { viewModel.state.first { !it.isLoading && it.isVisible } } }
        // Both sides are UiText values, so the plain title string is wrapped before the
        // comparison.
        assertEquals("Collect points".toUiText(), state.title)
        // The button text is compared as a string-resource UiText, not as resolved text.
        assertEquals(R.string.action_participate.toUiText(), state.participateText)

        // The effect is read only after the action is sent, so the test relies on effects staying
        // available until they are collected.
        viewModel.setEvent(CampaignWidgetContract.Action.ClickParticipate)
        assertEquals(
            CampaignWidgetContract.Effect.NavigateToLogin,
            runBlocking { withTimeout(5_000) { viewModel.effects.first() } }
        )
        // Its flows would otherwise go on resuming on Main from Room's threads while tearDown resets Main.
        viewModel.viewModelScope.cancel()
    }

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
     * Analytics that report themselves disabled and drop every event and screen. It lets
     * CampaignEventLogger be built without sending anything.
     */
    private object NoAnalytics : AnalyticsRepository {
        override suspend fun enable(value: Boolean) = Unit
        override suspend fun isEnabled() = false
        override suspend fun init() = Unit
        override fun dispatch(event: Event) = Unit
        override fun dispatch(screen: Screen) = Unit
    }
}
