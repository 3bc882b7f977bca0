/*
 * Logs a customer in without an access token by POSTing the LoginRequestDto to the login path
 * through EncryptionEndpoint. When the reply's code is SUCCESS, onSuccess builds AuthData and
 * hands it to onLogin; any other code is ignored here.
 */
package de.tortanix.user.data.api.user.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.internal.data.AuthData
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.EncryptionEndpoint
import de.tortanix.api.internal.mapper.toAccessToken
import de.tortanix.api.internal.mapper.toRefreshToken
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.api.internal.security.DeviceSecret
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.user.dto.LoginRequestDto
import de.tortanix.user.data.api.user.dto.LoginResponseDto

import java.lang.reflect.Type

/**
 * Logs the user in and hands the received auth data to [onLogin].
 */
internal class Login(apiClient: ApiClient, override val request: LoginRequestDto) :
    EncryptionEndpoint<LoginResponseDto>(apiClient) {

    override val authorization: AuthorizationType
        get() = AuthorizationType.ANONYMOUS

    override val method: HttpMethod
        get() = HttpMethod.POST

    override val uriPath: String
        get() = "api/v2.0/customers/login"

    override val responseType: Type =
        Json.getTypeToken<LoginResponseDto>().type

    override suspend fun LoginResponseDto.onSuccess() {
        log.debug { "Successful response: $this" }

        when (code) {
            CodeDto.SUCCESS -> {
                // The device secret comes from request.desiredSecret, not from the response, so
                // the request is held as an overriding property that is still reachable here;
                // access and refresh tokens are both mapped from the single token field.
                val data = AuthData(
                    DeviceSecret(request.desiredSecret),
                    accessToken = token.toAccessToken(),
                    refreshToken = token.toRefreshToken()
                )

                onLogin(data)
            }
            else -> {}
        }

    }

}
