package de.tortanix.api

import backend.BackendServer
import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.TokenDto
import de.tortanix.api.dto.request.ApiRequestDto
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.data.AuthData
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.data.DataVault
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.endpoint.EncryptionEndpoint
import de.tortanix.api.internal.mapper.toAccessToken
import de.tortanix.api.internal.mapper.toRefreshToken
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.api.internal.security.DeviceSecret
import de.tortanix.api.internal.security.SecretGenerator
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.data.Result
import de.tortanix.data.serialization.Required
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J05: the API session against the backend stand-in, through ApiClient as the app builds it.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    private val preferences = ApiPreferences(context)
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), preferences),
    )

    @Before
    fun setUp() = runBlocking {
        server.start()
        // Each test starts from a reset client, so the single device it later reads from the
        // server comes from its own login.
        client.reset()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun registersLogsInSignsAndRefreshesAnExpiredToken() = runBlocking {
        // The first access token lives one second.
        server.accessTokenTtlSeconds = 1
        assertTrue(login() is Result.Success)
        assertTrue(client.isAuthenticated())
        // The login registers exactly one device on the server. The tests below rely on this when
        // they call devices.keys.single().
        assertEquals(1, server.devices.size)
        // The TTL is raised before the refresh so that the token the refresh issues stays valid.
        // The 1.1-second sleep outlasts the first one-second token.
        server.accessTokenTtlSeconds = 900
        Thread.sleep(1_100)

        // The server refuses expired tokens, so this passes only after the client refreshed.
        val result = GetNotifications(client).execute()

        // If the call failed, this cast throws and the test fails.
        val items = (result as Result.Success).value.items
        assertEquals(listOf("Neue Coupons"), items.map { it.title })
    }

    @Test
    fun refusedRefreshEndsInResetRequiredWithoutHanging() = runBlocking {
        server.accessTokenTtlSeconds = 1
        login()
        Thread.sleep(1_100)
        // The server no longer knows the device, so it refuses the refresh.
        server.removeDevice(server.devices.keys.single())

        // Outside the test's scope, so that a call stuck on the vault's lock fails the test instead of hanging it.
        val call = CoroutineScope(Dispatchers.IO).async { GetNotifications(client).execute() }
        val result = withTimeout(10_000) { call.await() }

        // A refused refresh must end as ResetRequired and clear the stored device id.
        assertTrue((result as Result.Failure).error is ApiError.ResetRequired)
        assertNull(client.data.getDeviceId())
    }

    @Test
    fun badSignatureIsRefusedWithoutReset() = runBlocking {
        login()
        // The client now holds a freshly generated secret that differs from the one the server got
        // at login.
        preferences.setDeviceSecret(DeviceSecret(SecretGenerator.generate()))

        val result = GetNotifications(client).execute()

        assertEquals(Result.Failure(ApiError.Code(CodeDto.FORBIDDEN)), result)
        // FORBIDDEN comes back as a plain code, and unlike RESET_REQUIRED the session is kept.
        assertTrue(client.isAuthenticated())
    }

    @Test
    fun resetRequiredAnswerResetsTheClient() = runBlocking {
        login()
        // UNDISPATCHED starts collecting before the request is sent, so the reset emission cannot
        // be missed while runBlocking's thread is busy with the call.
        val reset = async(start = CoroutineStart.UNDISPATCHED) { client.reset.first() }
        server.removeDevice(server.devices.keys.single())

        val result = GetNotifications(client).execute()

        assertEquals(Result.Failure(ApiError.Code(CodeDto.RESET_REQUIRED)), result)
        withTimeout(5_000) { reset.await() }
        assertFalse(client.isAuthenticated())
        assertNull(client.data.getDeviceId())
    }

    @Test
    fun updateRequiredAnswerRaisesTheUpdateFlow() = runBlocking {
        login()
        val updateRequired = async(start = CoroutineStart.UNDISPATCHED) { client.updateRequired.first() }
        // A minimum version of Int.MAX_VALUE is above any app version, so the server answers
        // UPDATE_REQUIRED. The session stays authenticated.
        server.minAppVersion = Int.MAX_VALUE

        val result = GetNotifications(client).execute()

        assertEquals(Result.Failure(ApiError.Code(CodeDto.UPDATE_REQUIRED)), result)
        withTimeout(5_000) { updateRequired.await() }
        assertTrue(client.isAuthenticated())
    }

    @Test
    fun unreachableServerGivesConnectionError() = runBlocking {
        login()
        // With the server stopped after login, the request fails before any answer arrives, and
        // this must map to ConnectionError rather than to a code.
        server.stop()

        val result = GetNotifications(client).execute()

        assertTrue((result as Result.Failure).error is ApiError.ConnectionError)
    }

    private suspend fun login() = Login(
        client,
        LoginRequest("anna.berger@example.com", "Sommer2024!", SecretGenerator.generate()),
    ).execute()

    /**
     * Profiler with no headers and no-op lifecycle calls.
     */
    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }

    private class LoginRequest(
        @SerializedName("username") val username: String,
        @SerializedName("password") val password: String,
        @SerializedName("desired_secret") val secret: String,
    ) : ApiRequestDto()

    private class LoginResponse(@SerializedName("token") @Required val token: TokenDto) : ApiResponseDto()

    /**
     * onSuccess hands the desired secret and the returned access and refresh tokens to onLogin.
     * The asserts then expect isAuthenticated to be true.
     */
    private class Login(apiClient: ApiClient, override val request: LoginRequest) :
        EncryptionEndpoint<LoginResponse>(apiClient, request) {
        override val authorization = AuthorizationType.ANONYMOUS
        override val method = HttpMethod.POST
        override val uriPath = "api/v2.0/customers/login"
        override val responseType: Type = LoginResponse::class.java

        override suspend fun LoginResponse.onSuccess() {
            onLogin(AuthData(DeviceSecret(request.secret), token.toAccessToken(), token.toRefreshToken()))
        }
    }

    private class Notification(@SerializedName("title") @Required val title: String) : DataTransferObject()

    private class GetNotifications(apiClient: ApiClient) :
        AuthorizationEndpoint<ListResponseDto<Notification>>(apiClient) {
        override val authorization = AuthorizationType.ACCESS_TOKEN
        override val method = HttpMethod.GET
        override val uriPath = "api/v2.0/customers/notifications"
        /**
         * getTypeToken provides the full ListResponseDto<Notification> type for parsing, which a
         * plain class reference cannot carry.
         */
        override val responseType: Type = ListResponseDto.getTypeToken<Notification>()
    }
}
