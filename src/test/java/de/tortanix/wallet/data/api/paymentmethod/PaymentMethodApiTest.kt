/*
 * Calls PaymentMethodApi directly against the BackendServer and checks the raw DTO results rather
 * than domain models. setUp starts the server, resets the client and logs in through the private
 * Login endpoint. Login's onSuccess hands the returned token and the generated device secret to
 * onLogin, which the later authorised calls rely on. Each test starts from the server's single
 * stored method, 801.
 */
package de.tortanix.wallet.data.api.paymentmethod

import backend.BackendServer
import com.google.gson.annotations.SerializedName
import de.tortanix.api.ApiClient
import de.tortanix.api.ApiConfigImpl
import de.tortanix.api.ApiError
import de.tortanix.api.ClientDeviceImpl
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.TokenDto
import de.tortanix.api.dto.request.ApiRequestDto
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.data.AuthData
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.data.DataVault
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
import de.tortanix.wallet.data.api.dto.PaymentMethodStatusDto
import de.tortanix.wallet.data.api.dto.PaymentMethodTypeDto
import de.tortanix.wallet.data.api.paymentmethod.dto.AddPaymentMethodRequestDto
import java.lang.reflect.Type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J53/J54/J57: list, add and delete payment methods against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodApiTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    private val client = ApiClient(
        context,
        ApiConfigImpl(context, ProfilingRepository(NoProfiler)),
        DataVault(ClientDeviceImpl(context), ApiPreferences(context)),
    )
    private val api = PaymentMethodApi(client)

    @Before
    fun setUp() = runBlocking {
        server.start()
        client.reset()
        // A fresh secret from SecretGenerator goes out as desired_secret. It is kept in the
        // request so that onSuccess can wrap it in DeviceSecret.
        Login(client, LoginRequest("anna.berger@example.com", "Sommer2024!", SecretGenerator.generate())).execute()
        // runBlocking returns its block's last value. The trailing Unit makes setUp return Unit,
        // since JUnit accepts only void @Before methods.
        Unit
    }

    @After
    fun tearDown() = server.stop()

    private fun sepa(iban: String) = AddPaymentMethodRequestDto(
        type = PaymentMethodTypeDto.SEPA, code = "SEPA", nameOfBank = "Volksbank", iban = iban, bic = "GENODEF1XXX",
    )

    @Test
    fun addedSepaNeedsActivationAndDeletedOneIsGone() = runBlocking {
        // The spaced IBAN is accepted, the new method needs activation, and the list grows from
        // one to two.
        val added = (api.addPaymentMethod(sepa("DE02 1203 0000 0000 2020 51")) as Result.Success).value.paymentMethod!!
        assertEquals(PaymentMethodStatusDto.ACTIVATION_NEEDED, added.status)
        assertEquals(2, (api.getPaymentMethods() as Result.Success).value.paymentMethods!!.size)

        // Deleting returns SUCCESS and the list shrinks back to 801 alone. Deleting the same id
        // again gives a Failure with ApiError.Code(CodeDto.ERROR) rather than an exception.
        assertEquals(CodeDto.SUCCESS, (api.delete(added.id) as Result.Success).value.code)

        assertEquals(listOf("801"), (api.getPaymentMethods() as Result.Success).value.paymentMethods!!.map { it.id })
        assertEquals(Result.Failure(ApiError.Code(CodeDto.ERROR)), api.delete(added.id))
    }

    @Test
    fun ibanWithWrongCheckDigitsIsRefused() = runBlocking {
        // The same account with check digits 03 fails server validation with
        // BAD_REQUEST_VALIDATION_FAILED. The count stays at 1, so nothing was stored.
        val result = api.addPaymentMethod(sepa("DE03 1203 0000 0000 2020 51"))

        assertEquals(Result.Failure(ApiError.Code(CodeDto.BAD_REQUEST_VALIDATION_FAILED)), result)
        assertEquals(1, (api.getPaymentMethods() as Result.Success).value.paymentMethods!!.size)
    }

    private object NoProfiler : Profiler {
        override val httpHeaders: List<Profiler.HttpHeader> = emptyList()
        override fun init() = Unit
        override fun start() = Unit
        override fun finish() = Unit
        override fun cancel() = Unit
    }

    /**
     * SerializedName sets the wire names, so the property secret is sent as desired_secret.
     */
    private class LoginRequest(
        @SerializedName("username") val username: String,
        @SerializedName("password") val password: String,
        @SerializedName("desired_secret") val secret: String,
    ) : ApiRequestDto()

    private class LoginResponse(@SerializedName("token") @Required val token: TokenDto) : ApiResponseDto()

    /**
     * An anonymous POST to the customer login path. responseType tells the client to read the body
     * as LoginResponse.
     */
    private class Login(apiClient: ApiClient, override val request: LoginRequest) :
        EncryptionEndpoint<LoginResponse>(apiClient, request) {
        override val authorization = AuthorizationType.ANONYMOUS
        override val method = HttpMethod.POST
        override val uriPath = "api/v2.0/customers/login"
        override val responseType: Type = LoginResponse::class.java

        /**
         * onSuccess is an extension on the response, so token is read from it. The access and
         * refresh tokens both come from that one TokenDto.
         */
        override suspend fun LoginResponse.onSuccess() {
            onLogin(AuthData(DeviceSecret(request.secret), token.toAccessToken(), token.toRefreshToken()))
        }
    }
}
