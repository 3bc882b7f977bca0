/*
 * A GET endpoint that names the account by a token in the path instead of by the access token, and
 * returns the same DeviceListResponseDto as GetDevices.
 */
package de.tortanix.user.data.api.device.endpoint

import android.net.Uri
import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.device.dto.DeviceListResponseDto
import java.lang.reflect.Type

/**
 * The account's devices, read with the token a refused login (too many devices) handed out.
 */
internal class GetDevicesByToken(apiClient: ApiClient, private val token: String) :
    AuthorizationEndpoint<DeviceListResponseDto>(apiClient) {

    /**
     * ANONYMOUS, since the path token is the only credential this class adds.
     */
    override val authorization: AuthorizationType
        get() = AuthorizationType.ANONYMOUS

    override val method: HttpMethod
        get() = HttpMethod.GET

    /**
     * Uri.encode keeps a token with / or ? inside one segment; a/b becomes a%2Fb.
     */
    override val uriPath: String
        get() = "api/v2.0/customers/token/${Uri.encode(token)}/devices"

    /**
     * The same response type as GetDevices, so both lists map alike.
     */
    override val responseType: Type =
        Json.getTypeToken<DeviceListResponseDto>().type
}
