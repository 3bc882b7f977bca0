/*
 * Drives the campaign use cases end to end on real repositories, an in-memory Room database and an
 * ApiClient that talks to a BackendServer started before each test. The latest-campaign test runs
 * its use case in the background scope and reads the first settled outcome from the use case's
 * flow. It then loads the rewards and checks that they were stored in the campaign table. The
 * participation tests expect TermsRequired while terms are unaccepted, Unauthorized while signed
 * out and NotFound for an unknown code. After a login they expect success and a zero balance.
 * Every use-case call waits at most a minute for its first outcome that is not Progress.
 */
package de.tortanix.campaign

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
import de.tortanix.campaign.domain.model.contract.CampaignContracts
import de.tortanix.campaign.domain.usecase.GetLatestCampaignUseCase
import de.tortanix.campaign.domain.usecase.GetRewardsUseCase
import de.tortanix.campaign.domain.usecase.ParticipateCampaignByCodeUseCase
import de.tortanix.campaign.domain.usecase.UpdateCampaignBalanceUseCase
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.loyalty.data.api.CampaignApi
import de.tortanix.loyalty.data.datasource.CampaignLocalDataSource
import de.tortanix.loyalty.data.datasource.CampaignRemoteDataSource
import de.tortanix.loyalty.data.repository.CampaignsRepositoryImpl
import de.tortanix.data.ParamsRequest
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
import de.tortanix.wallet.data.api.card.CardApi
import de.tortanix.wallet.data.api.paymentmethod.PaymentMethodApi
import de.tortanix.wallet.data.datasource.pm.PaymentMethodLocalDataSource
import de.tortanix.wallet.data.datasource.pm.PaymentMethodRemoteDataSource
import de.tortanix.wallet.data.datasource.program.ProgramLocalDataSource
import de.tortanix.wallet.data.datasource.program.ProgramRemoteDataSource
import de.tortanix.wallet.data.repository.PaymentMethodsRepositoryImpl
import de.tortanix.wallet.data.repository.ProgramsRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The latest loyalty campaign from the loyalty-campaign API with its card program's currency, its
 * rewards, and the branches of taking part, through the real repositories against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignUseCasesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * Background scope shared by the data sources, the repositories and the launched use case.
     * SupervisorJob keeps one failed child from cancelling the others, and tearDown cancels the
     * scope after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * JUnit creates a new instance for each test method, so every test gets its own empty
     * in-memory database and no cached campaign, reward or card carries over between tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).build()
    /**
     * One client is shared by every Api wrapper. The third test relies on its login through
     * UserApi on this client for the later campaign and card calls to succeed. NoProfiler keeps
     * profiling headers out of the requests.
     */
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )
    /**
     * The remote side uses CardApi as well as CampaignApi, and the local side keeps campaigns and
     * rewards in the two DAOs that the first test reads back.
     */
    private val campaigns = CampaignsRepositoryImpl(
        CampaignLocalDataSource(scope, db.campaignDao(), db.rewardDao()),
        CampaignRemoteDataSource(CampaignApi(client), CardApi(client)),
    )
    private val paymentMethods = PaymentMethodsRepositoryImpl(
        scope, client,
        PaymentMethodLocalDataSource(db.userPaymentMethodDao(), db.cardProgramDao()),
        PaymentMethodRemoteDataSource(PaymentMethodApi(client)),
    )
    private val programs = ProgramsRepositoryImpl(
        ProgramLocalDataSource(scope, db.cardProgramDao()),
        ProgramRemoteDataSource(CardApi(client)),
    )

    @Before
    fun setUp() = runBlocking {
        // The server is started before the client is reset, so each test begins from a running
        // server and a freshly reset client.
        server.start()
        client.reset()
    }

    @After
    fun tearDown() {
        server.stop()
        // The scope is cancelled before the database closes, so its coroutines are stopped before
        // the DAOs they use go away.
        scope.cancel()
        db.close()
    }

    @Test
    fun latestCampaignCountsInItsProgramCurrencyAndKeepsItsRewards() = runBlocking {
        // The use case keeps following the balance after its first answer, so its outcomes are read
        // from its flow while it runs.
        val useCase = GetLatestCampaignUseCase(campaigns, UpdateCampaignBalanceUseCase(paymentMethods), paymentMethods)
        // Runs in the shared IO scope, which tearDown cancels. This is what ends the use case's
        // continued following of the balance.
        scope.launch { useCase(Request.load()) }
        // Skips Progress outcomes and takes the first settled one. If none arrives within 60 s,
        // the test fails with a timeout.
        val latest = withTimeout(60_000) { useCase.flow.first { it !is Outcome.Progress } }
        // If the outcome is a Failure, the cast throws ClassCastException and the test fails.
        val data = (latest as Outcome.Success).data
        assertEquals("Bela Bonus", data.campaign.name)
        assertEquals("Punkte", data.campaign.currency.name)
        // No login happens in this test, so no user card is expected.
        assertNull(data.userCard)

        // Loads the rewards by campaign code. The assertion after next checks that the same two
        // rewards were written to the database.
        val rewards = GetRewardsUseCase(campaigns).result(RequestById.load("BONUS"))
        // Titles are sorted before the comparison, so the check does not depend on the order in
        // which the server or the cache returns them.
        assertEquals(listOf("Coffee mug", "Tote bag"), (rewards as Outcome.Success).data.map { it.title }.sorted())
        // getByCode giving null for the code makes the size null, and the assertion then fails
        // instead of throwing.
        assertEquals(2, db.campaignDao().getByCode("BONUS")?.rewards?.size)
    }

    @Test
    fun participationNeedsAcceptedTermsThenASignedInCustomer() = runBlocking {
        // Built with no login beforehand, so all three requests below run signed out.
        val participate = ParticipateCampaignByCodeUseCase(paymentMethods, campaigns, programs)
        // With terms unaccepted, the failure carries the terms text to show. It comes back even
        // though nobody is signed in.
        assertEquals(
            Outcome.Failure(CampaignContracts.Participate.Error.TermsRequired("Points expire one year after they were collected.")),
            participate.result(CampaignContracts.Participate.Request("BONUS", termsAccepted = false))
        )
        // The same code with terms accepted now fails only on the missing sign-in.
        assertEquals(
            Outcome.Failure(Error.Unauthorized),
            participate.result(CampaignContracts.Participate.Request("BONUS", termsAccepted = true))
        )
        // While signed out, an unknown code is expected to give NotFound, not Unauthorized.
        assertEquals(
            Outcome.Failure(Error.Data.NotFound),
            participate.result(CampaignContracts.Participate.Request("NONE", termsAccepted = true))
        )
    }

    @Test
    fun signedInCustomerTakesPartAndThenHoldsACardOfTheCampaign() = runBlocking {
        val api = UserApi(
            client, PasswordApi(client), EmailApi(client), MobileApi(client), DeviceApi(client), StoreApi(client),
            TermsApi(client), NotificationApi(client),
        )
        val users = UserRepositoryImpl(scope, client, UserLocalDataSource(db.userDao()), UserRemoteDataSource(api))
        // The login outcome is not checked here. If the login fails, the cast of the participation
        // result below fails instead.
        LoginUseCase(users).result(AuthContracts.Login.Request.CredentialsRequest("anna.berger@example.com", "Sommer2024!"))

        val participated = ParticipateCampaignByCodeUseCase(paymentMethods, campaigns, programs)
            .result(CampaignContracts.Participate.Request("BONUS", termsAccepted = true))
        // The cast fails the test if participation returned a Failure. Otherwise the joined
        // campaign is taken from the success data.
        val campaign = (participated as Outcome.Success).data.campaign
        assertEquals("BONUS", campaign.code)

        // Asks for the balance of the campaign just returned. A new participant's card is expected
        // to hold 0.0.
        val balance = UpdateCampaignBalanceUseCase(paymentMethods).result(ParamsRequest.sync(campaign))
        // A null userCard makes the right-hand side null, so the comparison with 0.0 fails.
        assertEquals(0.0, (balance as Outcome.Success).data.userCard?.balance)
    }

    /**
     * Collects invoke(params) until the first non-Progress outcome, which ends the collection. A
     * use case that only ever emits Progress fails the test after 60 s.
     */
    private suspend fun <P : Any, R> ObservableOutcomeFlowUseCase<P, R>.result(params: P): Outcome<R, Error> =
        withTimeout(60_000) { invoke(params).first { it !is Outcome.Progress } }

    /**
     * Profiler with no HTTP headers and empty lifecycle calls. It is used only to build
     * ApiConfigImpl.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }
}
