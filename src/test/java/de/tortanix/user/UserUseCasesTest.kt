/*
 * Runs the account use cases end to end under Robolectric. Each use case calls the real
 * UserRepositoryImpl and UserSettingsRepositoryImpl, which go to an in-memory Room database and to
 * an ApiClient talking to a BackendServer started before each test. To finish activation and
 * mobile confirmation, tests read the codes the server issued straight from its route maps. The
 * user repository works in its own IO scope, so state changes such as logout or a reload may
 * arrive after the use case returns, and the tests wait for them with timeouts.
 */
package de.tortanix.user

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
import de.tortanix.data.Request
import de.tortanix.user.data.api.device.DeviceApi
import de.tortanix.user.data.api.email.EmailApi
import de.tortanix.user.data.api.mobile.MobileApi
import de.tortanix.user.data.api.notification.NotificationApi
import de.tortanix.user.data.api.password.PasswordApi
import de.tortanix.user.data.api.store.StoreApi
import de.tortanix.user.data.api.terms.TermsApi
import de.tortanix.user.data.api.user.UserApi
import de.tortanix.user.data.datasource.SettingsLocalDataSource
import de.tortanix.user.data.datasource.SettingsRemoteDataSource
import de.tortanix.user.data.datasource.UserLocalDataSource
import de.tortanix.user.data.datasource.UserRemoteDataSource
import de.tortanix.user.data.repository.UserRepositoryImpl
import de.tortanix.user.data.repository.UserSettingsRepositoryImpl
import de.tortanix.user.domain.model.UserState
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.model.contract.MobileContracts
import de.tortanix.user.domain.usecase.ActivateAccountUseCase
import de.tortanix.user.domain.usecase.ConfirmMobileUseCase
import de.tortanix.user.domain.usecase.GetAccountUseCase
import de.tortanix.user.domain.usecase.LoginUseCase
import de.tortanix.user.domain.usecase.LogoutUseCase
import de.tortanix.user.domain.usecase.SignUpUseCase
import de.tortanix.user.domain.usecase.UpdateMobileUseCase
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
 * J13, J15-J17, J24: the account use cases as the view models call them, through the real repositories, the
 * local database and the API client against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UserUseCasesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * SupervisorJob keeps one failed background job from cancelling the others; the scope goes to
     * UserRepositoryImpl and is cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Kept in memory, so each test instance starts with an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).build()
    /**
     * NoProfiler gives the profiling repository no headers and only no-op lifecycle calls.
     */
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )
    private val api = UserApi(
        client, PasswordApi(client), EmailApi(client), MobileApi(client), DeviceApi(client), StoreApi(client),
        TermsApi(client), NotificationApi(client),
    )
    private val users = UserRepositoryImpl(scope, client, UserLocalDataSource(db.userDao()), UserRemoteDataSource(api))
    private val settings = UserSettingsRepositoryImpl(SettingsLocalDataSource(db.userSettingsDao()), SettingsRemoteDataSource(api))

    @Before
    fun setUp() = runBlocking {
        server.start()
        // Resetting the client each time keeps client state from one test out of the next.
        client.reset()
    }

    @After
    fun tearDown() {
        // The server stops first, then the scope is cancelled so no background repository work
        // outlives the database, which is closed last.
        server.stop()
        scope.cancel()
        db.close()
    }

    @Test
    fun loginThenAccountThenLogout() = runBlocking {
        val login = LoginUseCase(users).result(AuthContracts.Login.Request.CredentialsRequest(ANNA, PASSWORD))
        assertEquals("Anna", (login as Outcome.Success).data.user.firstName)

        val account = GetAccountUseCase(users, settings).result(Request.load())
        // The account combines user data from the user repository with settings from the settings
        // repository.
        val data = (account as Outcome.Success).data
        assertEquals("Lindenstraße", data.user.address?.street)
        assertEquals(8, data.settings.passwordMinLength)
        assertEquals("terms-2026-10", data.settings.terms.id)

        assertTrue(LogoutUseCase(users).result(Unit) is Outcome.Success)
        assertFalse(client.isAuthenticated())
        // The state turns Anonymous asynchronously, so the test waits up to 5 s before asking for
        // the account, which must then fail as Unauthorized.
        withTimeout(5_000) { users.userState.first { it == UserState.Anonymous } }
        assertEquals(Outcome.Failure(Error.Unauthorized), GetAccountUseCase(users, settings).result(Request.load()))
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        val login = LoginUseCase(users).result(AuthContracts.Login.Request.CredentialsRequest(ANNA, "falsch"))

        assertTrue(login is Outcome.Failure)
        // A refused login leaves the client unauthenticated.
        assertFalse(client.isAuthenticated())
    }

    @Test
    fun signUpIsPendingUntilActivatedByTheMailedCode() = runBlocking {
        val request = AccountContracts.SignUp.Request(
            username = "ben@example.com", password = "Winter2026!", salutation = null, title = null,
            firstName = "Ben", lastName = "Kraus", dateOfBirth = null, address = null, phoneNumber = null,
            mobileNumber = null, securityQuestionId = "q-2", securityQuestionAnswer = "Bonn", termsId = "terms-2026-10",
        )
        assertTrue(SignUpUseCase(users).result(request) is Outcome.Success)
        val credentials = AuthContracts.Login.Request.CredentialsRequest("ben@example.com", "Winter2026!")
        // Before activation, the same credentials fail with NotActivated.
        assertEquals(Outcome.Failure(AuthContracts.Login.Error.NotActivated), LoginUseCase(users).result(credentials))

        // single() asserts that the sign-up issued exactly one activation code.
        val code = server.userRoutes.activationCodes.keys.single()
        val activated = ActivateAccountUseCase(users).result(AccountContracts.Activate.Request(code))
        assertEquals("ben@example.com", (activated as Outcome.Success).data.username)
        // Reusing a code fails with AlreadyActivated rather than succeeding twice.
        assertEquals(
            Outcome.Failure(AccountContracts.Activate.Error.AlreadyActivated),
            ActivateAccountUseCase(users).result(AccountContracts.Activate.Request(code))
        )
        assertTrue(LoginUseCase(users).result(credentials) is Outcome.Success)
    }

    @Test
    fun mobileNumberChangesOnlyWithTheTextedCode() = runBlocking<Unit> {
        LoginUseCase(users).result(AuthContracts.Login.Request.CredentialsRequest(ANNA, PASSWORD))
        UpdateMobileUseCase(users).result(MobileContracts.UpdateMobile.Request("+4917099887766"))
        // The new number stays only pending until the texted code is confirmed.
        assertEquals("+4917099887766", (users.userState.value as UserState.Authenticated).user.pendingMobileNumber)

        // This fixed code must fail before the issued one is used.
        assertTrue(ConfirmMobileUseCase(users).result(MobileContracts.ConfirmMobile.Request("000000")) is Outcome.Failure)
        val code = server.userRoutes.mobileCodes.keys.single()
        assertTrue(ConfirmMobileUseCase(users).result(MobileContracts.ConfirmMobile.Request(code)) is Outcome.Success)
        // The reload that the number's change started may land after the code with the number before it; the reload after the code follows.
        withTimeout(5_000) { users.userState.first { (it as UserState.Authenticated).user.mobileNumber == "+4917099887766" } }
    }

    /** The last outcome of a call, as the view models observe it. */
    private suspend fun <P : Any, R> ObservableOutcomeFlowUseCase<P, R>.result(params: P): Outcome<R, Error> =
        withTimeout(20_000) { invoke(params).first { it !is Outcome.Progress } }

    /**
     * Every member is a no-op, and no headers are supplied.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }

    private companion object {
        /**
         * An existing account the BackendServer must accept, since no test here signs it up before
         * logging in.
         */
        const val ANNA = "anna.berger@example.com"
        const val PASSWORD = "Sommer2024!"
    }
}
