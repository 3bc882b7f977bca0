package de.tortanix.api.internal.data

import backend.BackendServer
import com.google.gson.annotations.SerializedName
import de.tortanix.api.ApiClient
import de.tortanix.api.ApiConfigImpl
import de.tortanix.api.ClientDeviceImpl
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.TokenDto
import de.tortanix.api.dto.request.ApiRequestDto
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.ApiPreferences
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
import kotlinx.coroutines.runBlocking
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
 * J12: the session an older app version kept (device id, device secret and tokens) is taken over
 * through ApiClient.migrate, and the customer stays signed in against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )

    @Before
    fun setUp() = runBlocking {
        server.start()
        // Clears the vault before each test, so no device id left by an earlier run reaches this
        // one.
        client.data.reset()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun legacySessionIsTakenOver() = runBlocking {
        // The older version registered the device and signed in; it kept what the login gave it.
        val login = LegacyLogin(client, LoginRequest(ANNA, PASSWORD, SecretGenerator.generate()))
        assertTrue(login.execute() is Result.Success)
        // The device id is read here, before the reset below leaves the client unauthenticated.
        val deviceId = client.data.getDeviceId()!!
        val authData = login.authData!!
        // Nothing is sent to the server here, so it still knows the device that migrate restores.
        client.data.reset()
        assertFalse(client.isAuthenticated())

        client.migrate(deviceId, authData)

        assertTrue(client.isAuthenticated())
        val result = GetNotifications(client).execute()
        // If the request failed, this cast throws and the test fails.
        assertEquals(listOf("Neue Coupons"), (result as Result.Success).value.items.map { it.title })
    }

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

    /** The login of the older version: it kept the session itself instead of in the vault. */
    private class LegacyLogin(apiClient: ApiClient, override val request: LoginRequest) :
        EncryptionEndpoint<LoginResponse>(apiClient, request) {
        override val authorization = AuthorizationType.ANONYMOUS
        override val method = HttpMethod.POST
        override val uriPath = "api/v2.0/customers/login"
        override val responseType: Type = LoginResponse::class.java
        /**
         * Set only in onSuccess. It stays null if the login failed, and authData!! then throws.
         */
        var authData: AuthData? = null

        override suspend fun LoginResponse.onSuccess() {
            // Builds the same AuthData that ApiClientTest's Login passes to onLogin, but only
            // keeps it in the field.
            authData = AuthData(DeviceSecret(request.secret), token.toAccessToken(), token.toRefreshToken())
        }
    }

    private class Notification(@SerializedName("title") @Required val title: String) : DataTransferObject()

    private class GetNotifications(apiClient: ApiClient) :
        AuthorizationEndpoint<ListResponseDto<Notification>>(apiClient) {
        override val authorization = AuthorizationType.ACCESS_TOKEN
        override val method = HttpMethod.GET
        override val uriPath = "api/v2.0/customers/notifications"
        override val responseType: Type = ListResponseDto.getTypeToken<Notification>()
    }

    private companion object {
        const val ANNA = "anna.berger@example.com"
        const val PASSWORD = "Sommer2024!"
    }
}
