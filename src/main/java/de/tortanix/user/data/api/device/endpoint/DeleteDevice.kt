/*
 * Builds a DELETE request for one device and picks its path and authorization by whether a token
 * was passed.
 */
package de.tortanix.user.data.api.device.endpoint

import android.net.Uri
import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.device.dto.DeleteDeviceResponseDto
import java.lang.reflect.Type

/**
 * Removes a device from the account: signed in, or with the token of a refused login when [token] is given.
 */
internal class DeleteDevice(apiClient: ApiClient, private val id: String, private val token: String? = null) :
    AuthorizationEndpoint<DeleteDeviceResponseDto>(apiClient) {

    /**
     * A given token means ANONYMOUS; without one the request uses ACCESS_TOKEN.
     */
    override val authorization: AuthorizationType
        get() = if (token == null) AuthorizationType.ACCESS_TOKEN else AuthorizationType.ANONYMOUS

    /**
     * DELETE in both variants; only the path and authorization differ.
     */
    override val method: HttpMethod
        get() = HttpMethod.DELETE

    /**
     * Both segments go through Uri.encode, so an id a/b becomes a%2Fb and stays one segment. With
     * token t and id d1 the path is api/v2.0/customers/token/t/devices/d1.
     */
    override val uriPath: String
        get() = token
            ?.let { "api/v2.0/customers/token/${Uri.encode(it)}/devices/${Uri.encode(id)}" }
            ?: "api/v2.0/customers/devices/${Uri.encode(id)}"

    /**
     * Taken once from a type token when the endpoint is built, unlike the getters above.
     */
    override val responseType: Type =
        Json.getTypeToken<DeleteDeviceResponseDto>().type
}
