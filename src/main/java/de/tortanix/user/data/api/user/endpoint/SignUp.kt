/*
 * Describes the POST that creates an account from SignUpRequestDto and reads back a
 * SignUpResponseDto.
 */
package de.tortanix.user.data.api.user.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.user.dto.SignUpRequestDto
import de.tortanix.user.data.api.user.dto.SignUpResponseDto
import java.lang.reflect.Type

internal class SignUp(apiClient: ApiClient, request: SignUpRequestDto) :
    AuthorizationEndpoint<SignUpResponseDto>(apiClient, request) {

    /**
     * ANONYMOUS, because the customer has no account and so no access token yet.
     */
    override val authorization: AuthorizationType
        get() = AuthorizationType.ANONYMOUS

    override val method: HttpMethod
        get() = HttpMethod.POST

    /**
     * Activation is a separate ActivateAccount call to its own path.
     */
    override val uriPath: String
        get() = "api/v2.0/customers/sign-up"

    override val responseType: Type =
        Json.getTypeToken<SignUpResponseDto>().type
}
