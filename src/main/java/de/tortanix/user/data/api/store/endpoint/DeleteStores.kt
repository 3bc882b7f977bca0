/*
 * Describes the request that removes store ids from the favourites. It matches AddStores and
 * UpdateStores field for field except for the HTTP method.
 */
package de.tortanix.user.data.api.store.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.store.dto.StoresRequestDto
import de.tortanix.user.data.api.user.dto.CustomerResponseDto
import java.lang.reflect.Type

internal class DeleteStores(apiClient: ApiClient, request: StoresRequestDto) :
    AuthorizationEndpoint<CustomerResponseDto>(apiClient, request) {

    override val authorization: AuthorizationType
        get() = AuthorizationType.ACCESS_TOKEN

    /**
     * DELETE on the same path the add and set calls use; the ids to remove travel in the request
     * object handed to the base.
     */
    override val method: HttpMethod
        get() = HttpMethod.DELETE

    override val uriPath: String
        get() = "api/v2.0/customers/stores"

    override val responseType: Type =
        Json.getTypeToken<CustomerResponseDto>().type
}
