/*
 * Logs the customer out by POSTing an empty body to the logout path with the access token, leaving
 * sending and parsing to AuthorizationEndpoint.
 */
package de.tortanix.user.data.api.user.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.dto.request.EmptyRequestDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.user.dto.LogoutResponseDto

import java.lang.reflect.Type

/**
 * Logs the user out and resets the local state once the request has finished.
 */
internal class Logout(apiClient: ApiClient) :
    AuthorizationEndpoint<LogoutResponseDto>(apiClient, EmptyRequestDto()) {

    override val authorization: AuthorizationType
        get() = AuthorizationType.ACCESS_TOKEN

    override val method: HttpMethod
        get() = HttpMethod.POST

    override val uriPath: String
        get() = "api/v2.0/customers/logout"

    override val responseType: Type =
        Json.getTypeToken<LogoutResponseDto>().type

    override suspend fun onFinished() {
        // The base class finishes its own handling first, then reset clears local state; unlike
        // DeleteCustomer, no response code is checked before resetting.
        super.onFinished()
        reset()
    }

}
