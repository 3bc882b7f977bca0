/*
 * Describes the POST that activates a new account with the code from ActivateAccountRequestDto and
 * reads back the optional username.
 */
package de.tortanix.user.data.api.user.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.user.dto.ActivateAccountRequestDto
import de.tortanix.user.data.api.user.dto.ActivateAccountResponseDto
import java.lang.reflect.Type

internal class ActivateAccount(apiClient: ApiClient, request: ActivateAccountRequestDto) :
    AuthorizationEndpoint<ActivateAccountResponseDto>(apiClient, request) {

    /**
     * FLEXIBLE, where the store and customer calls use ACCESS_TOKEN and SignUp uses ANONYMOUS.
     */
    override val authorization: AuthorizationType
        get() = AuthorizationType.FLEXIBLE

    override val method: HttpMethod
        get() = HttpMethod.POST

    /**
     * Has its own path under customers, apart from sign-up.
     */
    override val uriPath: String
        get() = "api/v2.0/customers/activation"

    override val responseType: Type =
        Json.getTypeToken<ActivateAccountResponseDto>().type
}
