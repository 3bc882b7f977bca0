/*
 * Describes the GET that reads the customer settings; SettingsRemoteDataSource reaches it through
 * UserApi.getSettings and maps the answer to Settings.
 */
package de.tortanix.user.data.api.user.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.user.dto.CustomerSettingsResponseDto
import java.lang.reflect.Type

/**
 * Built with the client only; there is no request body.
 */
internal class GetCustomerSettings(apiClient: ApiClient) :
    AuthorizationEndpoint<CustomerSettingsResponseDto>(apiClient) {

    /**
     * FLEXIBLE, where GetCustomer uses ACCESS_TOKEN.
     */
    override val authorization: AuthorizationType
        get() = AuthorizationType.FLEXIBLE

    override val method: HttpMethod
        get() = HttpMethod.GET

    override val uriPath: String
        get() = "api/v2.0/customers/settings"

    override val responseType: Type =
        Json.getTypeToken<CustomerSettingsResponseDto>().type
}
