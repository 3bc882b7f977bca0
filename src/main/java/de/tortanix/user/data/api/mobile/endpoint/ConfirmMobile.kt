/*
 * PUTs the confirmation code to the mobile-number path with the access token.
 */
package de.tortanix.user.data.api.mobile.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.mobile.dto.ConfirmMobileRequestDto
import de.tortanix.user.data.api.mobile.dto.ConfirmMobileResponseDto
import java.lang.reflect.Type

internal class ConfirmMobile(apiClient: ApiClient, request: ConfirmMobileRequestDto) :
    AuthorizationEndpoint<ConfirmMobileResponseDto>(apiClient, request) {

    override val authorization: AuthorizationType
        get() = AuthorizationType.ACCESS_TOKEN

    /**
     * PUT on the same path that UpdateMobile POSTs to; the method alone tells the two calls apart.
     */
    override val method: HttpMethod
        get() = HttpMethod.PUT

    /**
     * Shared with UpdateMobile.
     */
    override val uriPath: String
        get() = "api/v2.0/customers/mobile-number"

    /**
     * Computed once per instance from a type token.
     */
    override val responseType: Type =
        Json.getTypeToken<ConfirmMobileResponseDto>().type
}
