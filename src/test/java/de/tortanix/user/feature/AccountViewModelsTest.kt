/*
 * Builds the account view models by hand on real use cases, real repositories, an in-memory Room
 * database and an ApiClient that talks to a BackendServer. The view models are driven with the
 * same Action objects the fragments send. Each test first keeps the view model's state collected
 * with observed(), sends actions through setEvent, and then waits on awaitEffect for a given
 * effect before reading state or server records. setUp swaps Main for Unconfined and starts a
 * fresh server, while tearDown stops it, cancels the shared IO scope and closes the database.
 * login() signs in through LoginUseCase directly for the tests that need a session.
 */
package de.tortanix.user.feature

import androidx.lifecycle.SavedStateHandle
import com.google.gson.JsonObject
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.model.contract.NotificationContracts
import de.tortanix.data.Result
import de.tortanix.user.domain.usecase.AcceptTermsUseCase
import de.tortanix.user.domain.usecase.ActivateAccountUseCase
import de.tortanix.user.domain.usecase.ConfirmEmailUseCase
import de.tortanix.user.domain.usecase.ConfirmMobileUseCase
import de.tortanix.user.domain.usecase.DeleteAccountUseCase
import de.tortanix.user.domain.usecase.GetAccountUseCase
import de.tortanix.user.domain.usecase.GetUserSettingsUseCase
import de.tortanix.user.domain.usecase.ResetPasswordUseCase
import de.tortanix.user.domain.usecase.SetPasswordUseCase
import de.tortanix.user.domain.usecase.SignUpUseCase
import de.tortanix.user.domain.usecase.UpdateEmailUseCase
import de.tortanix.user.domain.usecase.UpdateMobileUseCase
import de.tortanix.user.domain.usecase.UpdatePasswordUseCase
import de.tortanix.user.feature.account.activate.ActivateAccountContract
import de.tortanix.user.feature.account.detail.AccountDetailsContract
import de.tortanix.user.feature.account.detail.AccountDetailsViewModel
import de.tortanix.user.feature.account.activate.ActivateAccountViewModel
import de.tortanix.user.feature.account.delete.DeleteAccountContract
import de.tortanix.user.feature.account.delete.DeleteAccountViewModel
import de.tortanix.user.feature.account.email.ConfirmEmailContract
import de.tortanix.user.feature.account.email.ConfirmEmailViewModel
import de.tortanix.user.feature.account.email.UpdateEmailContract
import de.tortanix.user.feature.account.email.UpdateEmailViewModel
import de.tortanix.user.feature.account.mobile.ConfirmMobileContract
import de.tortanix.user.feature.account.mobile.ConfirmMobileViewModel
import de.tortanix.user.feature.account.mobile.UpdateMobileContract
import de.tortanix.user.feature.account.mobile.UpdateMobileViewModel
import de.tortanix.user.feature.account.password.ResetPasswordContract
import de.tortanix.user.feature.account.password.ResetPasswordViewModel
import de.tortanix.user.feature.account.password.SetPasswordContract
import de.tortanix.user.feature.account.password.SetPasswordViewModel
import de.tortanix.user.feature.account.password.UpdatePasswordContract
import de.tortanix.user.feature.account.password.UpdatePasswordViewModel
import de.tortanix.user.feature.account.terms.AcceptTermsContract
import de.tortanix.user.feature.account.terms.AcceptTermsViewModel
import de.tortanix.user.feature.account.signup.SignUpContract
import de.tortanix.user.feature.account.signup.SignUpViewModel
import de.tortanix.user.feature.account.update.UpdateAddressContract
import de.tortanix.user.feature.account.update.UpdateAddressViewModel
import de.tortanix.user.feature.account.update.UpdateUserContract
import de.tortanix.user.feature.account.update.UpdateUserViewModel
import de.tortanix.app.ui.dialog.OptionsDialog
import de.tortanix.user.domain.usecase.UpdateUserUseCase
import backend.BackendServer.Companion.string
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
import de.tortanix.app.components.bundleKey
import de.tortanix.bela.data.AppDb
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.mvi.MviViewModel
import de.tortanix.user.data.api.device.DeviceApi
import de.tortanix.user.data.api.email.EmailApi
import de.tortanix.user.data.api.mobile.MobileApi
import de.tortanix.user.data.api.notification.NotificationApi
import de.tortanix.user.data.api.password.PasswordApi
import de.tortanix.user.data.api.store.StoreApi
import de.tortanix.user.data.api.terms.TermsApi
import de.tortanix.user.data.api.user.UserApi
import de.tortanix.user.data.datasource.DeviceLocalDataSource
import de.tortanix.user.data.datasource.DeviceRemoteDataSource
import de.tortanix.user.data.datasource.SettingsLocalDataSource
import de.tortanix.user.data.datasource.SettingsRemoteDataSource
import de.tortanix.user.data.datasource.UserLocalDataSource
import de.tortanix.user.data.datasource.UserRemoteDataSource
import de.tortanix.user.data.repository.DevicesRepositoryImpl
import de.tortanix.user.data.repository.UserRepositoryImpl
import de.tortanix.user.data.repository.UserSettingsRepositoryImpl
import de.tortanix.user.domain.model.UserState
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.DeleteDeviceByTokenUseCase
import de.tortanix.user.domain.usecase.GetDevicesByTokenUseCase
import de.tortanix.user.domain.usecase.LoginUseCase
import de.tortanix.user.domain.usecase.LogoutUseCase
import de.tortanix.user.feature.account.device.list.DeviceListContract
import de.tortanix.user.feature.account.device.list.TokenDeviceListViewModel
import de.tortanix.user.feature.account.login.LoginContract
import de.tortanix.user.feature.account.login.LoginViewModel
import de.tortanix.user.feature.account.logout.LogoutContract
import de.tortanix.user.feature.account.logout.LogoutViewModel
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.data.Outcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
 * J13-J30: the error branches of the account screens' view models (and the J30 notification list), built with the real use cases, repositories and the API client
 * against the backend stand-in, driven by their actions as the fragments send them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AccountViewModelsTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    /**
     * SupervisorJob keeps one failing child from cancelling the rest; cancelling this scope in
     * tearDown ends every collector started by observed().
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * In-memory database, so nothing written here outlives the test instance; it is closed in
     * tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDb::class.java).build()
    /**
     * The client's config gets NoProfiler, so profiling adds no HTTP headers to requests.
     */
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )
    /**
     * Every sub-API is built on the same client instance as the repositories below.
     */
    private val api = UserApi(
        client, PasswordApi(client), EmailApi(client), MobileApi(client), DeviceApi(client), StoreApi(client),
        TermsApi(client), NotificationApi(client),
    )
    private val users = UserRepositoryImpl(scope, client, UserLocalDataSource(db.userDao()), UserRemoteDataSource(api))
    private val settings = UserSettingsRepositoryImpl(SettingsLocalDataSource(db.userSettingsDao()), SettingsRemoteDataSource(api))
    /**
     * The devices repository gets its own DeviceApi, separate from the one inside api, though both
     * wrap the same client.
     */
    private val devices = DevicesRepositoryImpl(scope, client, DeviceLocalDataSource(), DeviceRemoteDataSource(DeviceApi(client)))
    /**
     * Collects the id of every dispatched Event in order; screen dispatches are dropped.
     */
    private val events = mutableListOf<String>()
    /**
     * The analytics repository answers isEnabled with true and does nothing else except record
     * event ids.
     */
    private val eventLogger = UserEventLogger(object : AnalyticsRepository {
        override suspend fun enable(value: Boolean) = Unit
        override suspend fun isEnabled() = true
        override suspend fun init() = Unit
        override fun dispatch(event: Event) { events += event.id }
        override fun dispatch(screen: Screen) = Unit
    })
    /**
     * One authentication use case over users, shared by every view model a test builds.
     */
    private val authentication = AuthenticationUseCase(users)

    @Before
    fun setUp() = runBlocking<Unit> {
        // Work the view models start on Dispatchers.Main runs at once in the calling thread, so
        // the test never has to pump a main looper.
        Dispatchers.setMain(Dispatchers.Unconfined)
        // bindServer retries while the port is taken; the server is started only once it has been
        // built.
        server = bindServer()
        server.start()
        client.reset()
    }

    @After
    fun tearDown() {
        // Stops the server first, then cancels the collectors and closes the database, and
        // restores Main last.
        server.stop()
        scope.cancel()
        db.close()
        Dispatchers.resetMain()
    }

    @Test
    fun anEmptyPasswordAndAWrongPasswordEachShowAnError() = runBlocking<Unit> {
        // A partial email and no password at all; the first submit is expected to flag both
        // fields.
        val login = LoginViewModel(authentication, LoginUseCase(users), eventLogger).observed()
        login.setEvent(LoginContract.Action.EmailChanged("anna@"))
        login.setEvent(LoginContract.Action.Submit)
        login.awaitEffect<LoginContract.Effect.DisplayMessage>()
        // form!! throws if the state holds no form yet, so this also checks that one was built.
        assertTrue(login.state.value.form!!.email.error != null)
        assertTrue(login.state.value.form!!.password.error != null)

        login.setEvent(LoginContract.Action.EmailChanged(ANNA))
        login.setEvent(LoginContract.Action.PasswordChanged("falsch"))
        login.setEvent(LoginContract.Action.Submit)
        login.awaitEffect<LoginContract.Effect.DisplayMessage>()
        // The wrong password leaves the client unauthenticated after the message is shown.
        assertFalse(client.isAuthenticated())
    }

    @Test
    fun formEditsMadeWhileTheFormIsNotShownAreKept() = runBlocking<Unit> {
        // Not observed at first: both edits are sent before anything collects the state.
        val login = LoginViewModel(authentication, LoginUseCase(users), eventLogger)
        login.setEvent(LoginContract.Action.EmailChanged(ANNA))
        login.setEvent(LoginContract.Action.PasswordChanged(PASSWORD))
        login.observed()
        // Waits for the password text to appear, because the form can reach the state only after
        // observed() starts collecting; the email must then have been kept too.
        val form = withTimeout(TIMEOUT) { login.state.first { it.form?.password?.text == PASSWORD } }.form!!
        assertEquals(ANNA, form.email.text)
    }

    @Test
    fun signUpShowsTheErrorsOfEmptyAndInvalidFields() = runBlocking<Unit> {
        val signUp = SignUpViewModel(authentication, GetUserSettingsUseCase(settings), SignUpUseCase(users), eventLogger).observed()
        // Waits for the form to be built before editing it, so the form!! read after the submit
        // has a form to return.
        withTimeout(TIMEOUT) { signUp.state.first { it.form != null } }
        signUp.setEvent(SignUpContract.Action.EmailChanged("ben@example"))
        signUp.setEvent(SignUpContract.Action.Submit)

        signUp.awaitEffect<SignUpContract.Effect.DisplayMessage>()
        val form = signUp.state.value.form!!
        assertTrue(form.firstName.error != null)
        assertTrue(form.email.error != null)
        assertTrue(form.acceptTerms.error != null)
        // Still only the seeded customer: the invalid form registered nobody.
        assertEquals(1, server.customers.size)
    }

    @Test
    fun mobileChangeTakesEffectWithTheTextedCode() = runBlocking<Unit> {
        // The mobile screens act for a logged-in customer, so the session comes first.
        login()
        val update = UpdateMobileViewModel(authentication, GetAccountUseCase(users, settings), UpdateMobileUseCase(users), eventLogger)
            .observed()
        update.setEvent(UpdateMobileContract.Action.MobileNumberChanged("+4917099887766"))
        update.setEvent(UpdateMobileContract.Action.Submit)
        update.awaitEffect<UpdateMobileContract.Effect.NavigateToConfirmMobile>()

        val confirm = ConfirmMobileViewModel(authentication, ConfirmMobileUseCase(users), eventLogger).observed()
        // A wrong code is expected to bring only a message, not the Finish effect.
        confirm.setEvent(ConfirmMobileContract.Action.CodeChanged("000000"))
        confirm.setEvent(ConfirmMobileContract.Action.Submit)
        confirm.awaitEffect<ConfirmMobileContract.Effect.DisplayMessage>()
        // The real code is read from the key of the server's only mobile code.
        confirm.setEvent(ConfirmMobileContract.Action.CodeChanged(server.userRoutes.mobileCodes.keys.single()))
        confirm.setEvent(ConfirmMobileContract.Action.Submit)
        confirm.awaitEffect<ConfirmMobileContract.Effect.Finish>()
        // single() also proves no extra customer was created along the way.
        assertEquals("+4917099887766", server.customers.single().string("mobile_number"))
    }

    @Test
    fun deletionAsksForTheSecurityAnswer() = runBlocking<Unit> {
        login()
        val delete = DeleteAccountViewModel(authentication, DeleteAccountUseCase(users), eventLogger).observed()
        delete.setEvent(DeleteAccountContract.Action.Delete)
        assertEquals(
            "Wie hieß Ihr erstes Haustier?",
            delete.awaitEffect<DeleteAccountContract.Effect.AskForSecurityAnswer>().question,
        )
        // A wrong answer brings a message and leaves the customer in place.
        delete.setEvent(DeleteAccountContract.Action.SecurityAnswer("Rex"))
        delete.awaitEffect<DeleteAccountContract.Effect.DisplayMessage>()
        assertEquals(1, server.customers.size)

        delete.setEvent(DeleteAccountContract.Action.SecurityAnswer("Bello"))
        delete.awaitEffect<DeleteAccountContract.Effect.Finish>()
        assertTrue(server.customers.isEmpty())
        // Deletion also ends the session: waits up to TIMEOUT for the user state to become
        // Anonymous.
        withTimeout(TIMEOUT) { users.userState.first { it == UserState.Anonymous } }
    }

    @Test
    fun notificationsAreListedAndMarkedRead() = runBlocking<Unit> {
        login()
        // Goes through the remote data source directly, with no view model; single() expects
        // exactly one notification for the customer.
        val remote = UserRemoteDataSource(api)
        val notification = (remote.getNotifications() as Result.Success).value.single()
        assertFalse(notification.isRead)

        // Request(id, true) asks for the notification to be marked read; the next read confirms
        // the change on the server.
        assertTrue(remote.updateNotification(NotificationContracts.UpdateNotification.Request(notification.id, true)) is Result.Success)

        assertTrue((remote.getNotifications() as Result.Success).value.single().isRead)
    }

    private suspend fun login() {
        // last() skips Progress outcomes; the first non-progress outcome must be Success, or the
        // login, and with it the test, fails.
        assertTrue(LoginUseCase(users).last(AuthContracts.Login.Request.CredentialsRequest(ANNA, PASSWORD)) is Outcome.Success)
    }

    private fun arguments(arguments: android.os.Parcelable) = SavedStateHandle(mapOf(arguments.javaClass.bundleKey to arguments))

    /** The stand-in's port is shared with other test runs on this machine: wait until it is free. */
    private fun bindServer(): BackendServer {
        // Up to 120 tries one second apart, about two minutes; only BindException is caught, so
        // any other error ends the wait at once.
        repeat(120) {
            try {
                return BackendServer()
            } catch (e: java.net.BindException) {
                Thread.sleep(1_000)
            }
        }
        // A final try outside the loop, so a port that is still taken fails with the real
        // BindException.
        return BackendServer()
    }

    /** Keeps the view model's state subscribed, as the fragment's view does. */
    private fun <V : MviViewModel<*, *, *>> V.observed(): V = apply { scope.launch(Dispatchers.Unconfined) { state.collect {} } }

    /**
     * Skips effects of other types and returns the first one of type E, cast to E; withTimeout
     * ends the wait with an exception after TIMEOUT.
     */
    private suspend inline fun <reified E> MviViewModel<*, *, *>.awaitEffect(): E =
        withTimeout(TIMEOUT) { effects.first { it is E } as E }

    /**
     * Drops Progress emissions and returns the first outcome after them, waiting at most TIMEOUT.
     */
    private suspend fun <P : Any, R> ObservableOutcomeFlowUseCase<P, R>.last(params: P) =
        withTimeout(TIMEOUT) { invoke(params).first { it !is Outcome.Progress } }

    /**
     * A profiler whose methods do nothing and which supplies no headers.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }

    private companion object {
        const val ANNA = "anna.berger@example.com"
        const val ANNA_ID = "1001"
        const val PASSWORD = "Sommer2024!"
        const val NEW_PASSWORD = "Herbst2026?"
        /**
         * 20_000 ms, so every wait in these tests gives up after 20 seconds.
         */
        const val TIMEOUT = 20_000L
    }
}
